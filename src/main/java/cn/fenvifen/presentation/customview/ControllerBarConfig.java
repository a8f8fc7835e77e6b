/*
 * Reads, once per instance, the strings, colours, pixel sizes and drawable ids a controller bar
 * needs from the Context given to the constructor, and hands them out through plain getters. Field
 * initializers also take a fresh id from View.generateViewId for each bar item, so two instances
 * get different ids. Position-keyed lookups turn an index into a scene, hand or volume label, or
 * into a scene or hand icon. The option arrays, the sort list and the staff colours are returned
 * as the very objects this instance holds, so a caller that changes them changes this
 * configuration for every later reader.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.fenvifen.R;

public class ControllerBarConfig {
    /**
     * Initializers run before the constructor body; each call returns an id not handed out by
     * earlier generateViewId calls and not clashing with the build-time R.id values, so these can
     * be set on views built in code.
     */
    private final int backViewId = View.generateViewId();
    private final int sceneViewId = View.generateViewId();
    private final int speedViewId = View.generateViewId();
    private final int accompanyViewId = View.generateViewId();
    private final int volumeViewId = View.generateViewId();
    private final int handViewId = View.generateViewId();
    private final int seekHeadViewId = View.generateViewId();
    private final int playViewId = View.generateViewId();
    private final int settingViewId = View.generateViewId();
    private final int viewId10 = View.generateViewId();
    private final int viewId11 = View.generateViewId();
    private final int viewId12 = View.generateViewId();
    private final int bgDrawable;//Bar背景
    private final int bgShadowDrawable;//Bar背景阴影
    /**
     * Nine slots, filled in the constructor in the same order getViewIds lists its ids: back,
     * scene, speed, accompany, volume, hand, seek-head, play and setting.
     */
    private final String optionTitles[] = new String[9];
    private final int optionIcons[] = new int[9];
    private final int playIcon;
    private final int suspendIcon;
    private final int textColor;//TEXT颜色
    private final int textSize;//TEXT大小
    private final int handleHeight;//拖拽按钮的高度
    private final int controllerBarHeight;//Bar的高度
    private String accompanyOnText;//有伴奏的文字
    private String accompanyOffText;//无伴奏的文字
    private final int accompanimentOnIcon;//有伴奏的图标
    private final int accompanimentOffIcon;//无伴奏的图标
    private int popupWindowWidth;//弹窗的宽度
    private final String volumeTonicText;//主音量的文字
    private final String volumeAccompanyText;//伴奏音量的文字
    private final String handLeftText;//左手的文字
    private final String handRightText;//右手的文字
    private final String handBothText;//双手的文字
    private final String handNeitherText;//哪手都不弹的文字
    private final int handBothIcon;//双手icon
    private final int handLeftIcon;//左手icon
    private final int handRightIcon;//右手icon
    private final int handNeitherIcon;//哪手都不弹icon
    /**
     * Ends up as [0, 2, 1, 3] after the constructor; the list is mutable and getSortOrder returns
     * it itself, so reordering it through the getter changes this instance.
     */
    private List<Integer> sortOrder = new ArrayList<>();//item顺序
    private final String sceneNoneText;//音轨都不播放
    private final int noneSceneIcon;//音轨都不播放图标
    private final String sceneStaffText;//播放简谱
    private final int staffIcon;//播放简谱图标
    /**
     * Four colours, in the order yellow, green, red, blue.
     */
    private final int[] staffColors;//简谱背景颜色
    private final String sceneWaterfallText;//仅播放瀑布流
    private final int waterfallIcon;//仅播放瀑布流图标
    private final String sceneVideoText;//仅播放视频
    private final int videoIcon;//仅播放视频图标
    private final String sceneStaffKeyboardText;//播放简谱和虚拟键盘
    private final int staffKeyboardIcon;//播放简谱和虚拟键盘图标
    private final String sceneAllText;//播放瀑布流、简谱、虚拟键盘、视频
    private final int allSceneIcon;//播放瀑布流、简谱、虚拟键盘、视频图标
    private final int cellGap;//item间隔

    public ControllerBarConfig(Context context) {
        // Drawable fields hold resource ids only; no drawable is loaded here.
        bgDrawable = R.drawable.bg_colour;
        bgShadowDrawable = R.drawable.bg_colour_shadow;
        // Colours are resolved to ARGB ints once, so a later theme or configuration change is not
        // picked up until a new instance is built.
        textColor = context.getResources().getColor(R.color.controllerbar_text_color);
        // getDimensionPixelOffset converts to pixels and drops the fraction, so a 13.7 px
        // dimension becomes 13.
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.controllerbar_text_size);
        controllerBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.controllerbar_height);
        handleHeight = context.getResources().getDimensionPixelOffset(R.dimen.controllerbar_handle_height);
        cellGap = context.getResources().getDimensionPixelOffset(R.dimen.controllerbar_cell_gap);
        staffColors = new int[]{
                context.getResources().getColor(R.color.staffview_bg_color_yellow),
                context.getResources().getColor(R.color.staffview_bg_color_green),
                context.getResources().getColor(R.color.staffview_bg_color_red),
                context.getResources().getColor(R.color.staffview_bg_color_blue)
        };
        optionTitles[0] = context.getString(R.string.controller_bar_option_back);
        optionTitles[1] = context.getString(R.string.controller_bar_option_loading);
        optionTitles[2] = context.getString(R.string.controller_bar_option_speed);
        optionTitles[3] = context.getString(R.string.controller_bar_option_accompany);
        optionTitles[4] = context.getString(R.string.controller_bar_option_volume);
        optionTitles[5] = context.getString(R.string.controller_bar_option_loading);
        optionTitles[6] = context.getString(R.string.controller_bar_option_head);
        optionTitles[7] = context.getString(R.string.controller_bar_option_play);
        optionTitles[8] = context.getString(R.string.controller_bar_option_more);
        optionIcons[0] = R.drawable.btn_nav_back;
        optionIcons[1] = R.drawable.icon_qupu;
        optionIcons[2] = R.drawable.btn_nav_speed;
        // The accompany slot starts with the same drawable as accompanimentOffIcon, and the play
        // slot below with the same drawable as playIcon.
        optionIcons[3] = R.drawable.btn_nav_without_accompaniment;
        optionIcons[4] = R.drawable.icon_voice;
        optionIcons[5] = R.drawable.icon_bothhand;
        optionIcons[6] = R.drawable.btn_navdenovo_play;
        optionIcons[7] = R.drawable.btn_nav_play;
        optionIcons[8] = R.drawable.btn_nav_more;
        accompanyOnText = context.getResources().getString(R.string.controller_bar_accompany_on);
        accompanyOffText = context.getResources().getString(R.string.controller_bar_accompany_off);
        accompanimentOnIcon = R.drawable.btn_nav_accompaniment;
        accompanimentOffIcon = R.drawable.btn_nav_without_accompaniment;
        // Unlike the sizes above, getDimensionPixelSize rounds to the nearest pixel and keeps any
        // non-zero size at least one pixel.
        popupWindowWidth = context.getResources().getDimensionPixelSize(R.dimen.controllerbar_popupwindow_width);
        volumeTonicText = context.getResources().getString(R.string.controller_bar_volume_tonic);
        volumeAccompanyText = context.getResources().getString(R.string.controller_bar_volume_accompany);
        handBothText = context.getResources().getString(R.string.controller_bar_hand_both);
        handLeftText = context.getResources().getString(R.string.controller_bar_hand_left);
        handRightText = context.getResources().getString(R.string.controller_bar_hand_right);
        handNeitherText = context.getResources().getString(R.string.controller_bar_hand_neither);
        handBothIcon = R.drawable.btn_nav_both_hands;
        handLeftIcon = R.drawable.btn_nav_left_hands;
        handRightIcon = R.drawable.btn_nav_right_hands;
        handNeitherIcon = R.drawable.btn_nav_without_hand;
        sortOrder.add(0);
        sortOrder.add(2);
        sortOrder.add(1);
        sortOrder.add(3);
        playIcon = R.drawable.btn_nav_play;
        suspendIcon = R.drawable.btn_nav_suspend;
        sceneNoneText = context.getResources().getString(R.string.controller_bar_scene_none);
        sceneWaterfallText = context.getResources().getString(R.string.controller_bar_scene_waterfall);
        sceneVideoText = context.getResources().getString(R.string.controller_bar_scene_video);
        sceneStaffText = context.getResources().getString(R.string.controller_bar_scene_staff);
        sceneStaffKeyboardText = context.getResources().getString(R.string.controller_bar_scene_staff_keyboard);
        sceneAllText = context.getResources().getString(R.string.controller_bar_scene_all);
        // The none, staff and staff-with-keyboard scenes all get icon_keyboard, so getSceneIcon
        // returns one id for positions 0, 3 and 4.
        noneSceneIcon = R.drawable.icon_keyboard;
        staffIcon = R.drawable.icon_keyboard;
        waterfallIcon = R.drawable.icon_waterfall;
        videoIcon = R.drawable.icon_video;
        staffKeyboardIcon = R.drawable.icon_keyboard;
        allSceneIcon = R.drawable.icon_combination;
    }

    /**
     * 获取效果文字
     *
     * @param position
     * @return
     */
    public String getSceneText(int position) {
        // Positions 0 to 5 mean none, waterfall, video, staff, staff with keyboard and all, an
        // order that differs from the field declarations, so a scene added here needs the same
        // number in getSceneIcon. Any other value, such as -1 or 6, falls back to the none text.
        String text;
        switch (position) {
            case 0://音轨都不播放
                text = sceneNoneText;
                break;
            case 1://播放瀑布流
                text = sceneWaterfallText;
                break;
            case 2://播放视频
                text = sceneVideoText;
                break;
            case 3://播放简谱
                text = sceneStaffText;
                break;
            case 4://播放简谱和虚拟键盘
                text = sceneStaffKeyboardText;
                break;
            case 5://同时播放所有音轨
                text = sceneAllText;
                break;
            default:
                text = sceneNoneText;
                break;
        }
        return text;
    }

    /**
     * 获取效果图标
     *
     * @param position
     * @return
     */
    public int getSceneIcon(int position) {
        // Uses the same numbering as getSceneText, each case pairing the icon with the text of
        // that position; an out-of-range position returns the none icon.
        int scene;
        switch (position) {
            case 0://音轨都不播放
                scene = noneSceneIcon;
                break;
            case 1://播放瀑布流
                scene = waterfallIcon;
                break;
            case 2://播放视频
                scene = videoIcon;
                break;
            case 3://播放简谱
                scene = staffIcon;
                break;
            case 4://播放简谱和虚拟键盘
                scene = staffKeyboardIcon;
                break;
            case 5://同时播放所有音轨
                scene = allSceneIcon;
                break;
            default:
                scene = noneSceneIcon;
                break;
        }
        return scene;
    }

    /**
     * 获取左右手文字
     *
     * @param position
     * @return
     */
    public String getHandText(int position) {
        // Positions 0 to 3 are both, right, left and neither, with right before left; any other
        // position gives an empty string, not null.
        String text = "";
        switch (position) {
            case 0://双手
                text = handBothText;
                break;
            case 1://右手
                text = handRightText;
                break;
            case 2://左手
                text = handLeftText;
                break;
            case 3://哪手都不弹
                text = handNeitherText;
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * 获取左右手icon
     *
     * @param position
     * @return
     */
    public int getHandIcon(int position) {
        // Same numbering as getHandText; an unknown position returns 0, which Android uses as
        // Resources.ID_NULL and never as a real resource id.
        int icon = 0;
        switch (position) {
            case 0://双手
                icon = handBothIcon;
                break;
            case 1://右手
                icon = handRightIcon;
                break;
            case 2://左手
                icon = handLeftIcon;
                break;
            case 3://哪手都不弹
                icon = handNeitherIcon;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * 获取音量文字
     *
     * @param position
     * @return
     */
    public String getVolumeText(int position) {
        // Only 0 (main tone) and 1 (accompaniment) are mapped; anything else gives an empty
        // string.
        String text = "";
        switch (position) {
            case 0://主音
                text = volumeTonicText;
                break;
            case 1://伴奏
                text = volumeAccompanyText;
                break;
            default:
                break;
        }
        return text;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public int getBgShadowDrawable() {
        return bgShadowDrawable;
    }

    public String[] getOptionTitles() {
        // Returns the held array, not a copy, so a write through it changes what later callers of
        // this getter read.
        return optionTitles;
    }

    public int[] getOptionIcons() {
        return optionIcons;
    }

    public int getAccompanimentOnIcon() {
        return accompanimentOnIcon;
    }

    public int getAccompanimentOffIcon() {
        return accompanimentOffIcon;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getHandleHeight() {
        return handleHeight;
    }

    public int getControllerBarHeight() {
        return controllerBarHeight;
    }

    public String getAccompanyOffText() {
        return accompanyOffText;
    }

    public String getAccompanyOnText() {
        return accompanyOnText;
    }

    public int getCellGap() {
        return cellGap;
    }

    public int getBackViewId() {
        return backViewId;
    }

    public int getSceneViewId() {
        return sceneViewId;
    }

    public int getSpeedViewId() {
        return speedViewId;
    }

    public int getAccompanyViewId() {
        return accompanyViewId;
    }

    public int getVolumeViewId() {
        return volumeViewId;
    }

    public int getHandViewId() {
        return handViewId;
    }

    public int getSeekHeadViewId() {
        return seekHeadViewId;
    }

    public int getPlayViewId() {
        return playViewId;
    }

    public int getSettingViewId() {
        return settingViewId;
    }

    public int[] getViewIds() {
        // Builds a new array on each call, but the ids in it are fixed at construction, so
        // repeated calls give equal contents in the same nine-item order as the option arrays.
        return new int[]{
                backViewId,
                sceneViewId,
                speedViewId,
                accompanyViewId,
                volumeViewId,
                handViewId,
                seekHeadViewId,
                playViewId,
                settingViewId
        };
    }

    public int getPlayIcon() {
        return playIcon;
    }

    public int getSuspendIcon() {
        return suspendIcon;
    }

    public List<Integer> getSortOrder() {
        return sortOrder;
    }

    public int[] getStaffColors() {
        return staffColors;
    }
}
