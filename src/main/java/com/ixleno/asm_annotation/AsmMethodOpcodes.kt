package com.ixleno.asm_annotation

/**
 * 方法调用及对象创建相关的 JVM 指令操作码
 * */
object AsmMethodOpcodes {
    /**
     * INVOKEVIRTUAL : 执行对象的方法，虚方法调用, 需要前置存在调用方法的对象
     * INVOKESPECIAL : 执行对象的方法，非虚方法调用，需要前置存在调用方法的对象，会压栈，
     * INVOKESTATIC : 执行对象的static方法，不需要前置创建调用方法的对象，
     * INVOKEINTERFACE : 执行接口，调用前设置实现接口的对象，并压入栈中
     * INVOKEDYNAMIC : 执行动态方法调用
     */
    const val INVOKEVIRTUAL: Int = 182
    /**
     * These must equal the JVM bytecode opcodes (182 to 187, 0xB6 to 0xBB). INVOKEDYNAMIC 186
     * falls between INVOKEINTERFACE and NEW.
     */
    const val INVOKESPECIAL: Int = 183
    const val INVOKESTATIC: Int = 184
    const val INVOKEINTERFACE: Int = 185

    //创建一个对象 需要前置添加类的全路径参数
    const val NEW: Int = 187

    // 借助指令 invokedynamic，可以做到在运行过程中再执行方法。如：
    //Java中的 Lambda 表达式基于该指令实现。该指令也用于 Groovy 等动态语言。
    const val INVOKEDYNAMIC: Int = 186
}
