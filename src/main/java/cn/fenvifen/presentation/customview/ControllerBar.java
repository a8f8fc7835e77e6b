/*
 * Builds a player control bar: a weighted row of icon cells described by ControllerBarConfig, a
 * shadow image below the row, and a toggle handle under its right end. A cell click is routed by
 * view id. It either calls one of the optional panel listeners directly or opens a dialog, and the
 * dialog answers through this class's own listener callbacks, which compare the same ids. Events
 * from EventBus update the shared state (beat speed, accompaniment availability, scene, supported
 * scenes, playing), and refreshPanels redraws every cell from that state. The bar is registered
 * for events in onFinishInflate and onAttachedToWindow and unregistered on detach.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenvifen.R;
import cn.fenvifen.presentation.dialog.ControllerBarSettingDialog;
import cn.fenvifen.presentation.dialog.IntegerListAdapter;
import cn.fenvifen.presentation.dialog.SceneSupportAdapter;
import cn.fenvifen.presentation.dialog.SpeedAdapter;
import cn.fenvifen.presentation.dialog.VolumeAdapter;
import cn.fenvifen.presentation.dialog.base.RecyclerDialogFragment;
import cn.fenvifen.presentation.dialog.base.ValueRecyclerDialog;
import cn.cyletro.projectbase.interfaces.IControlPanelAccompany;
import cn.cyletro.projectbase.interfaces.IControlPanelBase;
import cn.cyletro.projectbase.interfaces.IControlPanelHandChannel;
import cn.cyletro.projectbase.interfaces.IControlPanelPlay;
import cn.cyletro.projectbase.interfaces.IControlPanelScene;
import cn.cyletro.projectbase.interfaces.IControlPanelSetting;
import cn.cyletro.projectbase.interfaces.IControlPanelSpeed;
import cn.cyletro.projectbase.interfaces.IControlPanelVolumeRatio;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.managers.MetronomeManager;
import cn.cyletro.projectbase.notifyEvents.MusicAccompanyStatusEvent;
import cn.cyletro.projectbase.notifyEvents.MusicBeatSpeedUpdateEvent;
import cn.cyletro.projectbase.notifyEvents.MusicPlaySpeedResetEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerSceneChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerSceneSupportEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerStatusChangeEvent;
import cn.cyletro.projectbase.presentation.customviews.ToggleImageView;
import cn.cyletro.projectbase.presentation.customviews.WiperSwitch;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 阅读界面控制栏
 *
 * 界面元素控制类
 */
public class ControllerBar extends RelativeLayout implements View.OnClickListener,
        ControllerBarSettingDialog.SettingChangeListener, RecyclerDialogFragment.OnItemClickListener,
        RecyclerDialogFragment.OnItemActionListener, ValueRecyclerDialog.ValueChangeListener,
        ToggleImageView.OnToggleListener {
    /**
     * Supplies every id, title, icon, size and text the bar uses. The ids it returns are how both
     * clicks and dialog callbacks are routed.
     */
    private ControllerBarConfig resources; //界面元素配置

    private Context context;
    private CellView sceneCell;
    private CellView handCell;
    private CellView accompanyCell;
    private CellView playCell;
    private ImageView bottomImage;
    private ToggleImageView toggleButton;
    private LinearLayout panelLayout;
    private IControlPanelBase baseListener; //底部操作面板基本事件
    private IControlPanelAccompany accompanyListener; //底部操作面板伴奏事件
    private IControlPanelPlay playListener; //底部操作面板播放事件
    private IControlPanelHandChannel handChannelListener; //底部操作面板手部选择事件
    private IControlPanelVolumeRatio volumeRatioListener; //底部操作面板音量比例事件
    private IControlPanelScene sceneListener; //底部操作面板场景选择事件
    private IControlPanelSpeed speedListener; //底部操作面板速度调节事件
    private IControlPanelSetting settingListener; //底部操作面板设置事件

    /**
     * The current scene. It changes on a PlayerSceneChangeEvent or when a selection in the scene
     * dialog is accepted.
     */
    private int sceneIndex = 0; //默认场景索引
    /**
     * This holds a channel value taken from handChannels, not a position in that list.
     * refreshPanels uses it to look up the hand text and icon.
     */
    private int handChannelIndex = 0; //默认手部通道
    private boolean playing = false; //是否处于播放状态
    private List<Integer> handChannels; //手部排序列表
    /**
     * Holds one entry per scene number, in arrival order. A later event for the same scene
     * replaces the earlier one at the same index. The list is handed to the scene dialog.
     */
    private List<PlayerSceneSupportEvent> sceneEvents = new ArrayList<>();
    /**
     * This starts false, so the cells built in buildPanels start disabled. Only setAllPanelValid
     * changes it.
     */
    private boolean panelsEnabled; //面板是否有效
    /**
     * Only onFinishInflate sets this. A bar created in code keeps it false, so onAttachedToWindow
     * never registers it for events.
     */
    private boolean inflated = false; //是否由布局加载

    private float speedValue = 1.0F; //自定义速度值
    private int beatSpeed = 0; //默认节拍速度
    private boolean accompanyEnabled = false; //伴奏开启状态
    /**
     * True only when the last MusicAccompanyStatusEvent reported both exist and support. It gates
     * the accompany cell's enabled state and its "on" text and icon.
     */
    private boolean accompanyExists = false;
    private boolean smartStart = false; //智能起始状态
    private boolean stepping = false; //SteppingWithMatchStatus

    private SharedPrefManager prefManager = SharedPrefManager.getInstance();
    private List<CellView> panelCells = new ArrayList<>();

    public ControllerBar(Context context) {
        super(context);
        init(context, null);
    }

    public ControllerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ControllerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        resources = new ControllerBarConfig(context);

        //手部选项排序
        handChannels = resources.getSortOrder();

        // buildPanels must run first, because addBottomImage and buildToggle both anchor views
        // BELOW panelLayout and need its generated id.
        buildPanels();
        addBottomImage();
        buildToggle();
    }

    /**
     * 初始化底部阴影
     */
    private void addBottomImage() {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(BELOW, panelLayout.getId());

        bottomImage = new ImageView(context);
        bottomImage.setBackgroundResource(resources.getBgShadowDrawable());
        bottomImage.setLayoutParams(layoutParams);
        addView(bottomImage, layoutParams);
    }

    /**
     * 初始化操作面板
     */
    private void buildPanels() {
        // These three arrays are read with the same index, so the icon and id arrays must be at
        // least as long as the titles array.
        final String[] options = resources.getOptionTitles();
        final int[] imageResIds = resources.getOptionIcons();
        final int[] cellIds = resources.getViewIds();

        panelLayout = new LinearLayout(context);
        // The generated id gives the RelativeLayout rules a valid anchor.
        panelLayout.setId(View.generateViewId());
        panelLayout.setOrientation(LinearLayout.HORIZONTAL);
        panelLayout.setWeightSum(options.length);
        panelLayout.setBackgroundResource(resources.getBgDrawable());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resources.getControllerBarHeight());
        panelLayout.setLayoutParams(rlParams);

        for (int i = 0; i < options.length; i++) {
            final CellView cell = new CellView(context);
            cell.setId(cellIds[i]);
            cell.setIcon(imageResIds[i]);
            cell.setDetail(options[i]);
            cell.setGap(resources.getCellGap());
            cell.setTextColor(resources.getTextColor());
            cell.setTextSize(resources.getTextSize());
            cell.setOnClickListener(this);

            // The back cell is always left enabled. Every other cell follows panelsEnabled, which
            // is still false while the bar is being built.
            if (cellIds[i] != resources.getBackViewId()) {
                setPanelEnabled(cell, panelsEnabled);
            }

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            // The weight sum equals the option count and each cell has weight 1, so the cells
            // share the width equally. The 3-pixel dividers take a fixed width outside the
            // weights.
            lParams.weight = 1;
            panelLayout.addView(cell, lParams);
            panelCells.add(cell);

            // Dividers go only between neighbours, so n options give n-1 dividers. They are also
            // children of panelLayout, so the validity loops below visit them.
            if (i < options.length - 1) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        3, ViewGroup.LayoutParams.MATCH_PARENT);
                View view = new View(context);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seg_line_vertical));
                panelLayout.addView(view, lineParams);
            }
        }

        addView(panelLayout);

        //初始化单元视图
        sceneCell = (CellView) panelLayout.findViewById(resources.getSceneViewId());
        handCell = (CellView) panelLayout.findViewById(resources.getHandViewId());
        accompanyCell = (CellView) panelLayout.findViewById(resources.getAccompanyViewId());
        playCell = (CellView) panelLayout.findViewById(resources.getPlayViewId());
    }

    /**
     * 构建控制栏控制按钮
     */
    private void buildToggle() {
        toggleButton = new ToggleImageView(context);
        LayoutParams toggleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getHandleHeight());
        toggleParams.addRule(BELOW, panelLayout.getId());
        // This places the handle under the panel row, at the right edge.
        toggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toggleButton.setImageResourceOn(R.drawable.btn_nav_down);
        toggleButton.setImageResourceOff(R.drawable.btn_nav_down);
        toggleButton.setOnToggleListener(this);

        addView(toggleButton, toggleParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflated = true;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check prevents a second registration on the first attach after
        // inflation, since EventBus rejects registering the same subscriber twice. Re-attaching
        // after a detach registers the bar again.
        if (inflated && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof MusicBeatSpeedUpdateEvent) {
            MusicBeatSpeedUpdateEvent e = (MusicBeatSpeedUpdateEvent) o;
            //  [以四分音符为拍的速度] * [四分音符个数] / [一part的播放时间]
            // = [(1/每个拍子的微秒数) * 1000000 [微秒] * 60]
            beatSpeed = (int) ((1 / (double) e.getMicroSecondPerBeat()) * 1000000 * 60);

            //重置速度事件
            resetSpeed();
        }

        if (o instanceof MusicPlaySpeedResetEvent) {
            //重置速度事件
            resetSpeed();
        }

        if (o instanceof MusicAccompanyStatusEvent) {
            MusicAccompanyStatusEvent e = (MusicAccompanyStatusEvent) o;
            // Accompaniment counts as present only when the event reports both that it exists and
            // that it is supported.
            accompanyExists = e.isExist() && e.isSupport();

            //刷新操作面板
            refreshPanels();
        }

        if (o instanceof PlayerSceneChangeEvent) {
            PlayerSceneChangeEvent e = (PlayerSceneChangeEvent) o;
            sceneIndex = e.getScene();
            //刷新操作面板
            refreshPanels();
        }

        if (o instanceof PlayerSceneSupportEvent) {
            PlayerSceneSupportEvent e = (PlayerSceneSupportEvent) o;
            //查找相同的场景
            PlayerSceneSupportEvent event = findSameScene(e, sceneEvents);
            if (event == null) {
                sceneEvents.add(e);
            } else {
                int index = sceneEvents.indexOf(event);
                sceneEvents.remove(event);
                sceneEvents.add(index, e);
            }
        }

        if (o instanceof PlayerStatusChangeEvent) {
            PlayerStatusChangeEvent e = (PlayerStatusChangeEvent) o;
            // Status 2 sets playing and calls slideDown, while statuses 3 to 6 clear it and call
            // slideUp. Any other status leaves the state and position unchanged.
            switch (e.getStatus()) {
                case 2:
                    playing = true;
                    updatePlayIcon();
                    slideDown();
                    break;

                case 3:
                case 4:
                case 5:
                case 6:
                    playing = false;
                    updatePlayIcon();
                    slideUp();
                    break;
            }
        }
    }

    /**
     * 刷新操作面板
     */
    private void refreshPanels() {
        // Every cell's text and icon are redrawn from the shared fields, so any state change only
        // has to update fields and then call this method.
        sceneCell.setDetail(resources.getSceneText(sceneIndex));
        handCell.setDetail(resources.getHandText(handChannelIndex));
        handCell.setIcon(resources.getHandIcon(handChannelIndex));
        // While the panels are disabled, the accompany cell stays disabled even if accompaniment
        // exists.
        setAccompanyPanelVaild(panelsEnabled && accompanyExists);
        accompanyCell.setDetail(accompanyExists && accompanyEnabled ? resources.getAccompanyOnText() :
                resources.getAccompanyOffText());
        accompanyCell.setIcon(accompanyExists && accompanyEnabled ? resources.getAccompanimentOnIcon() :
                resources.getAccompanimentOffIcon());
        updatePlayIcon();
    }

    @Override
    public void onClick(View v) {
        // This cast holds because only the cells built in buildPanels register this listener.
        CellView cell = (CellView) v;
        if (cell.getId() == resources.getBackViewId()) {
            //返回
            if (baseListener != null) baseListener.onBackClick();

        } else if (cell.getId() == resources.getSceneViewId()) {
            //场景选择
            SceneSupportAdapter recyclerDialog = new SceneSupportAdapter();
            // Each dialog receives the clicked cell's id. onDialogItemSelected, onValueChanged and
            // onDialogReset compare their selectedId with the same config ids to tell which dialog
            // answered.
            recyclerDialog.setSelectedIndex(cell.getId());
            recyclerDialog.setEvents(sceneEvents)
                          .setProvider(resources);
            recyclerDialog.setClickListener(this);
            recyclerDialog.setActionListener(this);
            // The bar's context must be an AppCompatActivity, because otherwise this cast fails
            // when the cell is clicked.
            recyclerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ControllerBarSceneSelectedDialog");

        } else if (cell.getId() == resources.getSpeedViewId()) {
            //速度
            List<Pair<Integer, Float>> speeds = new ArrayList<>();
            // The speed dialog gets a single pair: the beats per minute from the last event and
            // the current speed multiplier.
            speeds.add(new Pair<>(beatSpeed, speedValue));

            SpeedAdapter seekDialog = new SpeedAdapter();
            seekDialog.setSelectedIndex(cell.getId());
            seekDialog.setSpeeds(speeds);
            seekDialog.setValueListener(this);
            seekDialog.setActionListener(this);
            seekDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ControllerBarSpeedSeekDialog");

        } else if (cell.getId() == resources.getAccompanyViewId()) {
            //伴奏
            boolean result = true;
            if (accompanyListener != null) {
                // The listener receives the requested new state and can refuse it by returning
                // false. With no listener set, the toggle always applies.
                result = accompanyListener.onAccompanyEnableChange(!accompanyEnabled);
            }
            if (result) {
                accompanyEnabled = !accompanyEnabled;
                refreshPanels(); //刷新控制栏
            }

        } else if (cell.getId() == resources.getVolumeViewId()) {
            //音量控制
            List<Pair<Boolean, Float>> volumes = new ArrayList<>();
            // The order matters here. Index 0 is the note volume ratio and is always enabled;
            // index 1 is the accompaniment ratio and is enabled only while accompaniment is on.
            // onValueChanged handles stressId 0 and 1 in this same order.
            volumes.add(new Pair<>(true, SharedPrefManager.getInstance().getTonicRatio()));
            volumes.add(new Pair<>(accompanyEnabled, SharedPrefManager.getInstance().getAccompanyRatio()));

            VolumeAdapter seekDialog = new VolumeAdapter();
            seekDialog.setSelectedIndex(cell.getId());
            seekDialog.setVolumes(volumes)
                      .setProvider(resources);
            seekDialog.setValueListener(this);
            seekDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ControllerBarVolumeSeekDialog");

        } else if (cell.getId() == resources.getHandViewId()) {
            //手

            IntegerListAdapter handsDialog = new IntegerListAdapter();
            handsDialog.setSelectedIndex(cell.getId());
            handsDialog.setItems(handChannels)
                       .setProvider(resources);
            handsDialog.setClickListener(this);
            handsDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ControllerBarSceneSelectedDialog");

        } else if (cell.getId() == resources.getSeekHeadViewId()) {
            //回到开头
            if (playListener != null) playListener.onSeekHeadClick();

        } else if (cell.getId() == resources.getPlayViewId()) {
            //播放
            playing = !playing;
            updatePlayIcon();
            togglePlay();

        } else if (cell.getId() == resources.getSettingViewId()) {
            //设置
            ControllerBarSettingDialog settingDialog = new ControllerBarSettingDialog();

            //初始化节拍器状态和乐谱背景色
            boolean metronome = MetronomeManager.getInstance().isMetronomeOn();

            int bgColor = prefManager.getStaffBgColor();

            // The dialog is seeded from the current state held by the singletons, not from the
            // local smartStart and stepping fields.
            settingDialog.setSettings(metronome, EPianoScorer.getInstance().isSmartStartEnable(), EPianoScorer.getInstance().isSteppingEnable(), resources.getStaffColors(), bgColor);
            settingDialog.setOnSettingChangeListener(this);
            settingDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ControllerBarSettingDialog");
        }
    }

    @Override
    public void onDialogItemSelected(int selectedId, View view, Object item, int index) {
        if (selectedId == resources.getSceneViewId()) {
            //场景
            PlayerSceneSupportEvent event = (PlayerSceneSupportEvent) item;

            int scene = event.getScene();
            boolean result = false;
            // The scene changes only when the chosen scene differs from the current one and the
            // listener returns true. With no listener set, the local scene never changes here.
            if (scene != sceneIndex && sceneListener != null) {
                result = sceneListener.onSceneClick(sceneIndex, scene);
            }

            //更新场景
            if (result) {
                sceneIndex = scene;
                refreshPanels();
            }

        } else if (selectedId == resources.getHandViewId()) {
            //手
            int hand = handChannels.get(index);
            if (hand != handChannelIndex) {
                handChannelIndex = hand;
                if (handChannelListener != null) {
                    handChannelListener.onHandChannelChange(handChannelIndex);
                }

                //刷新控制面板
                refreshPanels();
            }
        }
    }

    @Override
    public void onValueChanged(int selectedId, int stressId, int valueId, float progress) {
        //速度
        if (selectedId == resources.getSpeedViewId()) {
            setSpeedValue(progress);
        } else if (selectedId == resources.getVolumeViewId()) {
            //音量
            switch (stressId) {
                case 0:
                    //音符音量比例
                    SharedPrefManager.getInstance().setTonicRatio(progress);
                    if (volumeRatioListener != null) {
                        volumeRatioListener.onTonicRatioChange(progress);
                    }
                    break;

                case 1:
                    //伴奏音量比例
                    SharedPrefManager.getInstance().setAccompanyRatio(progress);
                    if (volumeRatioListener != null) {
                        volumeRatioListener.onAccompanyRatioChange(progress);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDialogReset(int selectedId, View view, int stressId, int valueId, Object value) {
        if (selectedId == resources.getSpeedViewId()) {
            //重置速度
            resetSpeed();
        }
    }

    @Override
    public boolean onToggle(ToggleImageView v, boolean on) {
        if (on) {
            slideDown();
        } else {
            slideUp();
        }
        // Returning true accepts every toggle.
        return true;
    }

    /**
     * 控制栏上滑
     */
    public void slideDown() {
        // The target is computed from the current heights, so it only makes sense after layout.
        // For example, a bar 180 tall with a 40-pixel toggle gives -140.
        com.b.c.b_2.a(this).b(toggleButton.getHeight() - getHeight()).a(300L);
    }

    /**
     * 控制栏下滑
     */
    public void slideUp() {
        // The target here is 0, whereas slideDown passes the negative height difference.
        com.b.c.b_2.a(this).b(0f).a(300L);
    }

    /**
     * 恢复默认速度
     */
    private void resetSpeed() {
        // 1.0 is the same default that the field starts with.
        speedValue = 1.0F;
        refreshPanels();

        if (speedListener != null) {
            speedListener.onSpeedRestoreDefault();
        }
    }

    /**
     * 变更速度
     *
     * @param value     速度值
     */
    private void setSpeedValue(float value) {
        speedValue = value;
        refreshPanels();

        if (speedListener != null) speedListener.onSpeedChange(value);
    }

    @Override
    public void onSwitchChanged(WiperSwitch wiperSwitch, boolean checked) {
        switch (wiperSwitch.getId()) {
            // The metronome state is only forwarded, while the smart start and stepping states
            // below are also kept in fields.
            case R.id.ws_metronome:
                if (settingListener != null) settingListener.onBeatToneEnable(checked);
                break;

            case R.id.ws_smartstart:
                smartStart = checked;
                if (settingListener != null) settingListener.onPressKeyStartScoreEnable(checked);
                break;

            case R.id.ws_stepping:
                stepping = checked;
                if (settingListener != null) settingListener.onGoOnWithMatchEnable(checked);
                break;
        }
    }

    @Override
    public void onColorsChanged(int index, int color) {
        settingListener.onStaffBgChange(color);
    }

    /**
     * 更换播放图标
     */
    private void updatePlayIcon() {
        // Posting runs the change on the cell's message queue even when event delivery happens on
        // another thread. The playing flag is read when the Runnable runs, so after several quick
        // posts the icon ends up matching the latest state.
        playCell.post(new Runnable() {

            @Override
            public void run() {
                if (playing) {
                    playCell.setIcon(resources.getPlayIcon());
                } else {
                    playCell.setIcon(resources.getSuspendIcon());
                }
            }
        });

    }

    /**
     * 播放控制
     */
    private void togglePlay() {
        if (playing) {
            if (playListener != null) playListener.onPlayClick();
        } else {
            if (playListener != null) playListener.onPauseClick();
        }
    }

    /**
     * 按id查找场景事件
     *
     * @param compare   比较事件
     * @param events    事件列表
     * @return          事件
     */
    private PlayerSceneSupportEvent findSameScene(PlayerSceneSupportEvent compare,
                                                  List<PlayerSceneSupportEvent> events) {
        // This is a linear search that returns the first entry with the same scene number, or null
        // when there is none.
        PlayerSceneSupportEvent result = null;

        for (PlayerSceneSupportEvent event : events) {
            if (compare.getScene() == event.getScene()) {
                result = event;
                break;
            }
        }

        return result;
    }

    /**
     * 设置所有面板有效性
     *
     * @param valid     有效
     */
    public void setAllPanelValid(boolean valid) {
        // The value is stored so that refreshPanels can later gate the accompany cell with it.
        panelsEnabled = valid;

        if (panelLayout != null) {
            int childCount = panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = panelLayout.getChildAt(i);
                if (view == null) continue;

                // The back cell is never touched. Dividers carry no id, so they are dimmed along
                // with the cells.
                if (view.getId() != resources.getBackViewId()) {
                    // Enabling leaves the accompany cell disabled unless accompaniment exists,
                    // while disabling applies to it like any other cell.
                    if (valid && view.getId() == resources.getAccompanyViewId()) {
                        setPanelEnabled(view, accompanyExists);
                    } else {
                        setPanelEnabled(view, valid);
                    }
                }
            }
        }
    }

    /**
     * 设置伴奏面板有效性
     *
     * @param valid     有效
     */
    private void setAccompanyPanelVaild(boolean valid) {
        // Like the scene, speed and hand variants below, this scans every child and acts on the
        // one whose id matches. Nothing happens before panelLayout is built.
        if (panelLayout != null) {
            int childCount = panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = panelLayout.getChildAt(i);
                if (view == null) continue;

                if (view.getId() == resources.getAccompanyViewId()) {
                    setPanelEnabled(view, valid);
                }
            }
        }
    }

    /**
     * 设置场景面板有效性
     *
     * @param valid     有效
     */
    public void setScenePanelVaild(boolean valid) {
        if (panelLayout != null) {
            int childCount = panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = panelLayout.getChildAt(i);
                if (view == null) continue;

                if (view.getId() == resources.getSceneViewId()) {
                    setPanelEnabled(view, valid);
                }
            }
        }
    }

    /**
     * 设置速度面板有效性
     *
     * @param valid     有效
     */
    public void setSpeedPanelVaild(boolean valid) {
        if (panelLayout != null) {
            int childCount = panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = panelLayout.getChildAt(i);
                if (view == null) continue;

                if (view.getId() == resources.getSpeedViewId()) {
                    setPanelEnabled(view, valid);
                }
            }
        }
    }

    /**
     * 设置手面板有效性
     *
     * @param valid     有效
     */
    public void setHandPanelVaild(boolean valid) {
        if (panelLayout != null) {
            int childCount = panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = panelLayout.getChildAt(i);
                if (view == null) continue;

                if (view.getId() == resources.getHandViewId()) {
                    setPanelEnabled(view, valid);
                }
            }
        }
    }

    /**
     * 设置控制面板行为有效性
     *
     * @param view      控制面板
     * @param valid     有效
     */
    private void setPanelEnabled(View view, boolean valid) {
        view.setEnabled(valid);
        // Disabled cells stay visible but are drawn at half opacity.
        view.setAlpha(valid ? 1 : 0.5f);
    }

    public void setiControlPanelVolumeRatio(IControlPanelVolumeRatio listener) {
        volumeRatioListener = listener;
    }

    public void setiControlPanelAccompany(IControlPanelAccompany listener) {
        accompanyListener = listener;
    }

    public void setiControlPanelBase(IControlPanelBase listener) {
        baseListener = listener;
    }

    public void setiControlPanelHandChannel(IControlPanelHandChannel listener) {
        handChannelListener = listener;
    }

    public void setiControlPanelPlay(IControlPanelPlay listener) {
        playListener = listener;
    }

    public void setiControlPanelScene(IControlPanelScene listener) {
        sceneListener = listener;
    }

    public void setiControlPanelSpeed(IControlPanelSpeed listener) {
        speedListener = listener;
    }

    public void setiControlPanelSetting(IControlPanelSetting listener) {
        settingListener = listener;
    }

}
