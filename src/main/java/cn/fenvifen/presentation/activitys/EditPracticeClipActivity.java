/*
 * Shows a folder's name and description for editing and lets the user delete the folder. onCreate
 * reads the folder and an action index from the intent. The action selects the title from the
 * edit_practice_clip_titles array and decides whether btnDel is visible. Clicking btnDel sends
 * delFolder with the folder's book id through AsyncLoader. On success the screen goes back and
 * posts ReloadEvent; on failure a del_fail toast appears.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FolderBody;
import cn.fenvifen.presentation.customview.ClearEditText;
import cn.fenvifen.presentation.events.ReloadEvent;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class EditPracticeClipActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Indexed by the TAG_ACTION extra, so the action must fall within this array's bounds.
     */
    String[] titles;

    FolderBody folder;

    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.edtClipName)
    ClearEditText edtClipName;
    @BindView(R.id.edtClipDesc)
    ClearEditText edtClipDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titles = getResources().getStringArray(R.array.edit_practice_clip_titles);
        // Defaults to 0 when the extra is absent; action 0 also hides the delete button.
        int action = getIntent().getIntExtra("TAG_ACTION", 0);
        folder = (FolderBody) getIntent().getSerializableExtra("TAG_FOLDER");
        if (null != folder) {
            edtClipName.setText(folder.getName());
            edtClipDesc.setText(folder.getDesc());
        } else {
            Toast.makeText(getApplicationContext(), "数据异常，无法打开", Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the title and button setup below still runs after
            // this branch.
            finish();
        }

        titleBar.setTitle(titles[action]);
        if (action == 0){//隐藏删除按钮
            btnDel.setVisibility(View.GONE);
        }else {
            btnDel.setVisibility(View.VISIBLE);
        }
        titleBar.enableBackNavigation(this);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleBackClick();
            }
        });
    }

    // 右侧按钮暂无操作
    private void onTitleBackClick() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.btnDel == v.getId()) { //删除文件夹
            AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
                @Override
                public Object call() {
                    return deleteFolder();
                }

                public IResponse<Object> deleteFolder() {
                    // The folder is identified to the server by its book id.
                    return HttpService.getMusicScoreService(getBaseContext())
                            .delFolder(folder.getBookId());
                }
            }).subscribe(new HttpResult<IResponse<Object>>() {
                @Override
                public void onError(int code, String msg) {
                    // The error code and message are ignored; the same del_fail string is always
                    // shown.
                    CommonUtils.showToast(getBaseContext(), getString(R.string.del_fail), new int[0]);
                }
                @Override
                public void onDate(IResponse<Object> result) {
                    // Going back first and then posting ReloadEvent lets subscribers on the
                    // previous screen reload.
                    onBackPressed();
                    EventBus.getDefault().post(new ReloadEvent());
                }
            });
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_edit_practice_clip;
    }
}
