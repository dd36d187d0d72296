/*
 * Styles one category card in a list. bindCategoryItem picks a color pair by the item's index,
 * paints the card and its side bar, then asks getImageResId for a picture. getImageResId maps the
 * category key and index to a mipmap name through imagesForCategory and imageNameFor, then
 * resolves it through a static cache shared by every call in the process. A zero id switches the
 * card to a round text placeholder. categoryFor turns a numeric class id into the key these
 * lookups expect.
 */
package com.ixleno.aigwxz.xzui.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类卡片的配色、配图资源与绑定工具。
 */
public final class CategoryStyles {

    /**
     * The private constructor keeps this holder of static members from being instantiated.
     */
    private CategoryStyles() {
    }

    /** 分区键 */
    public static final String CATEGORY_MEDIA = "media";
    public static final String CATEGORY_VIDEO = "video";
    public static final String CATEGORY_EDU = "edu";
    public static final String CATEGORY_PROMO = "promo";
    public static final String CATEGORY_LIFE = "life";
    public static final String CATEGORY_WORK = "work";
    /**
     * categoryFor never returns party or work, so these two keys select images only when a caller
     * passes the constant directly.
     */
    public static final String CATEGORY_PARTY = "party";

    // 5 套彩色：按 index 顺序分配，循环使用
    /** 主色：用于左侧色条 / 图标占位背景 */
    private static final int[] PRIMARY_COLORS = {
            Color.parseColor("#59A9FF"),   // 89,169,255
            Color.parseColor("#1FD06E"),   // 31,208,110
            Color.parseColor("#FF769F"),   // 255,118,159
            Color.parseColor("#FF9B58"),   // 255,155,88
            Color.parseColor("#A874FF")    // 168,116,255
    };

    /** 浅色（与 PRIMARY_COLORS 1:1 对应）：用作分类卡边框色 */
    private static final int[] BACKGROUND_COLORS = {
            Color.parseColor("#DDE8FF"),
            Color.parseColor("#DDF5E7"),
            Color.parseColor("#FFE1EA"),
            Color.parseColor("#FFE7DA"),
            Color.parseColor("#ECDDFF")
    };

    /** 各分区按 index 对应的 mipmap 资源名 */
    private static final String[] PARTY_IMAGES = {"create_party_c1", "create_party_group_12", "create_party_group_85", "create_party_group_196", "create_party_group_87", "create_party_group_193", "create_party_group_194", "create_party_group_204", "create_party_group_195", "create_party_group_86", "create_party_group_87_2", "create_party_group_197", "create_party_group_198", "create_party_group_52", "create_party_group_49", "create_party_group_50", "create_party_group_87_5", "create_party_group_200", "create_party_group_87_3", "create_party_group_55", "create_party_group_87_6", "create_party_c1_1", "create_party_group_203", "create_party_group_202", "create_party_group_87_7", "create_party_group_48"};
    /**
     * The image arrays are indexed by list position and are not cycled, so an index past the end
     * yields no picture; for example, index 7 in this seven-entry list falls back to the
     * placeholder.
     */
    private static final String[] MEDIA_IMAGES = {"create_media_group_215", "create_media_group_12_1", "create_media_group_216", "create_media_group_86", "create_media_group_217", "create_media_group_218", "create_media_group_12"};
    private static final String[] VIDEO_IMAGES = {"create_video_group_219", "create_video_group_12", "create_video_group_220"};
    private static final String[] EDU_IMAGES = {"create_edu_c1", "create_edu_group_12", "create_edu_group_85", "create_edu_group_222", "create_edu_group_87", "create_edu_group_48", "create_edu_group_223", "create_edu_group_87_2"};
    private static final String[] PROMO_IMAGES = {"create_promo_group_224", "create_promo_group_12", "create_promo_group_85", "create_promo_group_86"};
    private static final String[] LIFE_IMAGES = {"create_life_group_226", "create_life_group_227", "create_life_group_85", "create_life_group_228", "create_life_group_230", "create_life_group_231"};
    private static final String[] WORK_IMAGES = {"create_work_c1", "create_work_group_12", "create_work_group_85",
            "create_work_group_86", "create_work_group_87", "create_work_group_48", "create_work_group_205",
            "create_work_group_49", "create_work_group_87_2", "create_work_group_206", "create_work_group_207",
            "create_work_group_51", "create_work_group_208", "create_work_group_52", "create_work_group_87_4",
            "create_work_group_53", "create_work_group_87_14", "create_work_group_54", "create_work_group_87_5",
            "create_work_group_55", "create_work_group_87_15", "create_work_group_56", "create_work_group_87_6",
            "create_work_group_57", "create_work_group_87_16", "create_work_group_209", "create_work_group_87_7",
            "create_work_group_59", "create_work_group_87_17", "create_work_group_60", "create_work_group_87_8",
            "create_work_group_210", "create_work_group_87_24", "create_work_group_62", "create_work_group_87_18",
            "create_work_group_64", "create_work_group_87_9", "create_work_group_63", "create_work_group_87_25",
            "create_work_group_65", "create_work_group_87_19", "create_work_group_67", "create_work_group_87_10",
            "create_work_group_211", "create_work_group_87_26", "create_work_group_68", "create_work_group_87_20",
            "create_work_group_212", "create_work_group_87_11", "create_work_group_69", "create_work_group_213",
            "create_work_group_71", "create_work_group_87_21", "create_work_group_73", "create_work_group_87_12",
            "create_work_group_72", "create_work_group_87_27", "create_work_group_74", "create_work_group_87_22",
            "create_work_group_76", "create_work_group_87_13", "create_work_group_75", "create_work_group_87_28",
            "create_work_group_214", "create_work_group_87_23"};

    /** 按分类 id 返回分区键；未知 id 返回空串 */
    public static String categoryFor(int classId) {
        // Ids 2 to 6 map to a key; any other id, such as 1 or 7, gives the empty string, which
        // matches no case in imagesForCategory and so always leads to the placeholder.
        switch (classId) {
            case 2: return CATEGORY_MEDIA;
            case 3: return CATEGORY_VIDEO;
            case 4: return CATEGORY_EDU;
            case 5: return CATEGORY_PROMO;
            case 6: return CATEGORY_LIFE;
            default: return "";
        }
    }

    private static String[] imagesForCategory(String category) {
        // A switch on a null String throws NullPointerException, so callers of getImageResId and
        // bindCategoryItem must pass a non-null key; unknown keys return null instead.
        switch (category) {
            case CATEGORY_PARTY: return PARTY_IMAGES;
            case CATEGORY_MEDIA: return MEDIA_IMAGES;
            case CATEGORY_VIDEO: return VIDEO_IMAGES;
            case CATEGORY_EDU: return EDU_IMAGES;
            case CATEGORY_PROMO: return PROMO_IMAGES;
            case CATEGORY_LIFE: return LIFE_IMAGES;
            case CATEGORY_WORK: return WORK_IMAGES;
            default: return null;
        }
    }

    private static String imageNameFor(String category, int index) {
        String[] images = imagesForCategory(category);
        // A missing category and an out-of-range index both collapse to null, which getImageResId
        // reports as 0.
        if (images == null || index < 0 || index >= images.length) return null;
        return images[index];
    }

    /** 缓存 resource id 避免每次 getIdentifier 查询 */
    private static final Map<String, Integer> resourceIdCache = new HashMap<>();

    /**
     * Converts dp to pixels with the display density and truncates toward zero; for example, 1dp
     * at density 1.5 gives 1.5, which becomes 1px.
     */
    private static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /** 按分区与序号查找配图的 mipmap 资源 id；无配图时返回 0 */
    public static int getImageResId(Context context, String category, int index) {
        String imageName = imageNameFor(category, index);
        if (imageName != null && !imageName.isEmpty()) {
            Integer cached = resourceIdCache.get(imageName);
            if (cached != null) {
                return cached;
            }
            // getIdentifier returns 0 when the app package has no mipmap of that name. That 0 is
            // cached too, so a missing picture is not searched again and the caller falls back to
            // the placeholder.
            int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
            resourceIdCache.put(imageName, resId);
            return resId;
        }
        // Reached when imageNameFor gave null, meaning the category is unknown or the index lies
        // outside that category's list.
        return 0;
    }

    /**
     * 绑定分类卡：白底圆角卡片加浅色边框、左侧主色色条、「规范模板」标签；
     * 有配图时显示配图，否则显示以分类名首字为内容的圆形主色占位。
     *
     * @param context         上下文
     * @param card            分类卡容器
     * @param colorBar        左侧色条
     * @param tagView         标签 TextView
     * @param iconView        配图 ImageView
     * @param placeholderView 无配图时的文字占位
     * @param category        分区键（CATEGORY_*），用于查找配图资源
     * @param index           列表项序号，决定配色与配图
     * @param className       分类名文本（首字用作占位文字）
     */
    public static void bindCategoryItem(Context context, View card, View colorBar, TextView tagView,
                                        ImageView iconView, TextView placeholderView,
                                        String category, int index, String className) {
        // Colors cycle every five items through the two parallel arrays, so the border and the bar
        // always come from the same pair; index 7 gives 7 % 5 = 2, the third pair. A negative
        // index gives a negative remainder, and the array access throws.
        int primary = PRIMARY_COLORS[index % PRIMARY_COLORS.length];
        int bg = BACKGROUND_COLORS[index % BACKGROUND_COLORS.length];

        // 分类卡容器：白底 + 18dp 圆角 + 1dp 浅色边框
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setShape(GradientDrawable.RECTANGLE);
        cardBg.setColor(0xFFFFFFFF);
        // Corner radius and stroke width are converted to pixels on each bind, so they follow the
        // device density.
        cardBg.setCornerRadius(dpToPx(context, 18));
        cardBg.setStroke(dpToPx(context, 1), bg);
        // Each bind builds a fresh drawable, so views bound again take the colors of their new
        // index.
        card.setBackground(cardBg);

        // 左侧色条：主色填充，3dp 圆角
        GradientDrawable barBg = new GradientDrawable();
        barBg.setShape(GradientDrawable.RECTANGLE);
        barBg.setColor(primary);
        barBg.setCornerRadius(dpToPx(context, 3));
        colorBar.setBackground(barBg);

        // The tag text is the same fixed label for every category and index.
        tagView.setText("规范模板");

        // A nonzero id means a named mipmap was found. The early return leaves the placeholder
        // hidden, with its earlier text and background untouched.
        int resId = getImageResId(context, category, index);
        if (resId != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
            placeholderView.setVisibility(View.GONE);
            return;
        }
        // 无配图：显示分类名首字（缺省为「写」）的圆形主色占位
        iconView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        // The placeholder text is the first UTF-16 character of className; a null or empty name
        // falls back to the fixed character 写.
        placeholderView.setText(className != null && !className.isEmpty() ? className.substring(0, 1) : "写");
        GradientDrawable placeholderBg = new GradientDrawable();
        // The oval fill uses the same primary color as the side bar, so the placeholder and the
        // bar always match.
        placeholderBg.setShape(GradientDrawable.OVAL);
        placeholderBg.setColor(primary);
        placeholderView.setBackground(placeholderBg);
    }
}
