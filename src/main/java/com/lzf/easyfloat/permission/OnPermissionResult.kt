package com.lzf.easyfloat.permission

/**
 * Implementations receive true only when the requested permission ended up open.
 */
interface OnPermissionResult {
    /**
     * 权限申请结果
     *
     * @param isOpen true 打开成功，false 没有打开
     */
    fun permissionResult(isOpen: Boolean)
}
