/*
 * Shows one music book: a header with its details and a paged list of its pieces. The book arrives
 * as JSON in the intent extra "bookBody", made by createArguments; if it cannot be read, onCreate
 * stops early. MusicScorePresenter fetches pages and calls back into addBooks, onComplete or
 * onLoadError. Each row shows its price state and a toggle that adds or removes the piece from the
 * practice room over HTTP, and a change may post a ReloadEvent. Buy-success and login events clear
 * the list and request the book's pieces again.
 */
package cn.fenvifen.presentation.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.customview.SeeMoreTextView;
import cn.fenvifen.presentation.customview.TwoTextView;
import cn.fenvifen.presentation.dialog.AlertDialog;
import cn.fenvifen.presentation.divider.DividerItemDecoration2;
import cn.fenvifen.presentation.events.BuyStatusEvent;
import cn.fenvifen.presentation.events.LoginSuccessEvent;
import cn.fenvifen.presentation.events.ReloadEvent;
import cn.fenvifen.presentation.presenter.MusicActionHelper;
import cn.fenvifen.presentation.presenter.MusicScorePresenter;
import cn.fenvifen.util.ShadowUtils;
import cn.cyletro.projectbase.managers.StatisticalManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.basekit.util.ListUtils;
import com.altevan.viewbind.AVKit;
import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.rule.RecyclerHolder;
import com.altevan.viewbind.widget.RecyclerBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 琴房 - 详情
 */
public class OdeumDetailActivity extends BaseActivity implements ListDataCallback<MusicBody> {
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.lv) LRecyclerView lv;
  /**
   * Built in setupHeader from one of two layouts, chosen by the book's detail type.
   */
  CommonHeader header;
  SeeMoreTextView descView;

  /**
   * Holds the rows shown so far; pages from the presenter are appended to it in addBooks.
   */
  RecyclerBaseAdapter<RecyclerHolder, MusicBody> adapter;
  BookBody book;
  /**
   * Gets this activity as its ListDataCallback, so results come back through addBooks, onComplete
   * and onLoadError.
   */
  MusicScorePresenter presenter;
  MusicActionHelper practiceManager;

  /**
   * @param body 曲集
   * @return 携带曲集 JSON 的参数
   */
  public static Bundle createArguments(BookBody body) {
    Bundle args = new Bundle();
    // loadBook reads back this same "bookBody" key, so the two must agree.
    args.putString("bookBody", GsonUtils.getGson().toJson(body));
    return args;
  }

  void loadBook() {
    // A missing extra passes a null string to Gson, which then returns null, and book stays null.
    book = GsonUtils.getGson().fromJson(getIntent().getStringExtra("bookBody"), BookBody.class);
    if (book != null) {
      book.backOldVersion();
      StatisticalManager.openOdeum(this, book.getBookId() + "");
      return;
    }
    // Only shows a message; onCreate checks book itself and returns.
    Toast.makeText(getApplicationContext(), "错误的音乐信息", Toast.LENGTH_SHORT).show();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimeoutLoad.load(getApplication());
    ButterKnife.bind(this);

    presenter = new MusicScorePresenter(this, this);
    practiceManager = new MusicActionHelper(this);
    loadBook();
    // With no book, nothing below runs: the title, list and header are left unset and nothing is
    // loaded.
    if (book == null) {
      return;
    }

    titleBar.enableBackNavigation(this);

    setupAdapter();
    lv.setLayoutManager(createLayoutManager());
    lv.addItemDecoration(new DividerItemDecoration2(1, getResources().getColor(R.color.line_color), 1));
    lv.setAdapter(new com.github.jdsjlzx.recyclerview.b_2(adapter));
    // The header is created here, so the cover lookup below has to come after it.
    setupHeader();

    titleBar.setTitle(book.getName());
    // Only detail type "1" skips the cover shadow. Any other type, including "2" or null, gets the
    // shadow.
    if (!"1".equals(book.getDetail().getType())) {
      ShadowUtils.applyShadow(header.findViewById(R.id.imgCover));
    }

    // Requests the first page; later pages are requested by the load-more listener set up in
    // setupHeader.
    presenter.loadMusicsByBook(String.valueOf(book.getBookId()));
  }


  /**
   * 设置HEADER内容
   */
  private void setupHeader() {
    // Type "2" uses the performer layout and labels (performer, country, period, type). Every
    // other value uses the pop layout with singer, area, time and genre labels.
    boolean isPerformerType = "2".equals(book.getDetail().getType()); //2-演奏
    if (isPerformerType) {
      header = new CommonHeader(this, R.layout.layout_header_odeum_detail);
    } else {
      header = new CommonHeader(this, R.layout.layout_header_odeum_pop_detail);
    }
    header.setBackgroundColor(Color.WHITE);
    com.github.jdsjlzx.b.b_2.a(lv, header);
    // Pull to refresh is off, so new data comes only from load-more and the event handlers.
    lv.setPullRefreshEnabled(false);
    lv.setOnLoadMoreListener(new com.github.jdsjlzx.a.d() {
      @Override public void a() {
        // 添加加载更多动画
        LoadingFooter.a_2 state = com.github.jdsjlzx.b.a_2.a(lv);
        // Returns early while the footer is in the Loading or TheEnd state. This keeps a second
        // request from starting while one is running, and stops requests after onComplete.
        if (state == LoadingFooter.a_2.Loading || state == LoadingFooter.a_2.TheEnd) {
          return;
        } else {
          com.github.jdsjlzx.b.a_2.a(OdeumDetailActivity.this, lv, 12, LoadingFooter.a_2.Loading, null);
        }
        // Makes the same call as onCreate, and the result again arrives in addBooks, onComplete or
        // onLoadError.
        presenter.loadMusicsByBook(String.valueOf(book.getBookId()));
      }
    });
    // Clicks reach this activity's onClick, which opens BuyBookActivity.
    header.findViewById(R.id.btnBuyBook).setOnClickListener(this);

    descView = (SeeMoreTextView) header.findViewById(R.id.tv_expand);
    // If the description is empty, the text is not set and the see-more dialog is not hooked up.
    if (!TextUtils.isEmpty(book.getDesc())) {
      // The description is set 500 ms after setup rather than right away.
      descView.postDelayed(new Runnable() {
        @Override public void run() {
          descView.setText(book.getDesc());
        }
      }, 500);
      descView.setSeeMoreClickListener(new SeeMoreTextView.OnSeeMoreClickListener() {
        @Override public void onClick() {
          AlertDialog dialog = new AlertDialog();
          dialog.setTitle(getResources().getString(R.string.label_book_desc)).setContent(book.getDesc());
          dialog.show(getSupportFragmentManager(), "book");
        }
      });
    }

    TwoTextView twoPerformer = (TwoTextView) header.findViewById(R.id.twoPerformer);
    TwoTextView twoCountry = (TwoTextView) header.findViewById(R.id.twoCountry);
    TwoTextView twoPeriod = (TwoTextView) header.findViewById(R.id.twoPeriod);
    TwoTextView twoType = (TwoTextView) header.findViewById(R.id.twoType);
    // twoAuthor and twoEasyLevel exist only in some header layouts, so they are null-checked. The
    // four views above are used without checks and must exist in both layouts.
    if (header.findViewById(R.id.twoAuthor) != null) {
      ((TwoTextView) header.findViewById(R.id.twoAuthor)).setTexts(R.string.lbl_author, book.getAuthorName());
    }
    if (header.findViewById(R.id.twoEasyLevel) != null) {
      ((TwoTextView) header.findViewById(R.id.twoEasyLevel)).setTexts(R.string.lbl_easy_level, book.getLevel());
    }
    twoPerformer.setTexts(isPerformerType ? R.string.lbl_performer : R.string.lbl_singer, book.getPerformer());
    twoCountry.setTexts(isPerformerType ? R.string.lbl_country : R.string.lbl_area, book.getCountry());
    twoPeriod.setTexts(isPerformerType ? R.string.lbl_period : R.string.lbl_time, book.getPeriod());
    twoType.setTexts(isPerformerType ? R.string.lbl_type : R.string.lbl_genre, book.getType());

    AVKit.bind(book, new ViewFinder(header));
  }

  /**
   * 设置适配器
   */
  private void setupAdapter() {
    adapter = new RecyclerBaseAdapter<RecyclerHolder, MusicBody>(R.layout.item_odeum_detail) {
      @Override public void bindHolder(RecyclerHolder holder, MusicBody ob, int position) {
        bindMusicRow(holder, ob, position);
      }

      public void bindMusicRow(RecyclerHolder holder, final MusicBody music, int position) {
        // Paid pieces show "已购买" when getBaseBuy is 1. Otherwise they show the base price to two
        // decimals, so 12.5 becomes "￥12.50". A null price leaves the label's text unchanged.
        if (!music.isFree()) { // 收费
          if (music.getBaseBuy() == 1) {
            holder.finder.getViewHelper().setText(R.id.imgFree, "已购买");
          } else {
            if (music.getPrice() != null) {
              holder.finder.getViewHelper()
                  .setText(R.id.imgFree, String.format("￥%.2f", music.getPrice().getBase()));
            }
          }
        } else {
          holder.finder.getViewHelper().setText(R.id.imgFree, "免费");
        }

        // The add icon mirrors the local isInPracticeClip flag, which the add and remove callbacks
        // flip.
        if (music.isInPracticeClip()) {
          holder.finder.getViewHelper().setImageResource(R.id.imgAdd, R.drawable.tag_add_checked);
        } else {
          holder.finder.getViewHelper().setImageResource(R.id.imgAdd, R.drawable.tag_add_normal);
        }

        holder.finder.getParent().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            playMusic(music);
          }
        });
        // Tapping the icon removes the piece if it is already in the practice room and adds it
        // otherwise, deciding by the flag at tap time.
        holder.finder.getViewHelper().setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (music.isInPracticeClip()) {
              removeFromPractice(music);
            } else {
              addToPractice(music);
            }
          }
        });
      }
    };
  }

  // 打开乐曲
  private void playMusic(MusicBody music) {
    practiceManager.openMusic(music, true);
  }

  // 删除琴房音乐
  private void removeFromPractice(final MusicBody music) {
    // Sends the delete request through AsyncLoader with the piece and book ids, and musicId must
    // be a numeric string for parseInt. The local flag changes only on success; on failure the
    // server's message is shown.
    AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
      @Override public Object call() {
        return requestDelete();
      }

      public IResponse<Object> requestDelete() {
        return HttpService.getMusicScoreService(getBaseContext())
            .delPracticeMusic(Integer.parseInt(music.getMusicId()), book.getBookId()); // 删除琴房音乐
      }
    }).subscribe(new HttpResult<IResponse<Object>>() {
      @Override public void onDate(IResponse<Object> response) {
        Toast("取消成功");
        music.setInPracticeClip(false);
        adapter.notifyDataSetChanged();
        postReloadIfNeeded();
      }

      @Override public void onError(int code, String msg) {
        Toast(msg);
      }
    });
  }

  // 添加琴房音乐
  private void addToPractice(final MusicBody music) {
    // A logged-out user is sent to LoginActivity. The LoginSuccessEvent that follows reloads this
    // list.
    if (!UserPrefs.isLogin()) {
      CommonUtils.showToast(getBaseContext(), R.string.add_after_logined);
      openActivity(LoginActivity.class);
      return;
    }
    // Guards against a second add when the flag is already set.
    if (music.isInPracticeClip()) {
      CommonUtils.showToast(getBaseContext(), R.string.added_practice_room);
      return;
    }

    // On success the flag is set to true and all rows are redrawn before the reload check.
    AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
      @Override public Object call() {
        return requestAdd();
      }

      public IResponse<Object> requestAdd() {
        return HttpService.getMusicScoreService(getBaseContext())
            .addPracticeMusic(Integer.parseInt(music.getMusicId()), book.getBookId()); // 添加琴房音乐
      }
    }).subscribe(new HttpResult<IResponse<Object>>() {
      @Override public void onError(int code, String msg) {
        Toast(msg);
      }

      @Override public void onDate(IResponse<Object> response) {
        Toast("添加成功");
        music.setInPracticeClip(true);
        adapter.notifyDataSetChanged();
        postReloadIfNeeded();
      }
    });
  }

  // 本页已加入琴房的音乐数量为0或1时，发送刷新事件
  private void postReloadIfNeeded() {
    // Counts flagged rows only among the pieces loaded so far, after the caller has updated the
    // flag. Adding the first piece gives 1 and posts; adding a second gives 2 and does not.
    // Removing back to 1, or to 0, posts again.
    int count = 0;

    for (MusicBody music : adapter.getDataList()) {
      if (music.isInPracticeClip()) {
        count++;
      }
    }

    if (count == 0 || count == 1) {
      EventBus.getDefault().post(new ReloadEvent());
    }
  }

  /**
   * 返回LayoutManager
   */
  RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
  }

  @Override public void onClick(View v) {
    // super.onClick runs first; the buy button is handled after it.
    super.onClick(v);
    if (v.getId() == R.id.btnBuyBook) {
      openActivity(BuyBookActivity.class);
    }
  }

  @Override public void addBooks(List<MusicBody> books) {
    // A null or empty page changes nothing, and the footer state stays as it was.
    if (!ListUtils.isEmpty(books)) {
      // Counts the rows before adding, plus one. For the first page the adapter is empty, total is
      // 1, and there is no scroll. With 10 rows loaded, total is 11 and the list scrolls to
      // position 11.
      int total = adapter.getItemCount() + 1;
      adapter.addAll(books);
      if (total > 1) {
        lv.scrollToPosition(total);
      }
      lv.a();
      com.github.jdsjlzx.b.a_2.a(lv, LoadingFooter.a_2.Normal);
    }
  }

  @Override public void onComplete() {
    // Sets the footer to TheEnd, which the load-more guard checks to stop further requests.
    lv.setNoMore(true);
    com.github.jdsjlzx.b.a_2.a(lv, LoadingFooter.a_2.TheEnd);
  }

  @Override public void onLoadError(int code, String msg) {
    // Every error shows the same "暂无数据" text; code and msg are not used.
    Toast("暂无数据");
    lv.a();
  }

  /**
   * eventbus 事件:购买成功，刷新本页面数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBuyStatusEvent(BuyStatusEvent buyStatusEvent) {
    // Only a successful purchase reloads. The list is cleared and the presenter is refreshed
    // before the book's pieces are requested again, so rows show the new bought state.
    if (buyStatusEvent.isSuccess()) {
      adapter.clear();
      presenter.refresh();
      presenter.loadMusicsByBook(String.valueOf(book.getBookId()));
    }
  }

  /**
   * eventbus 事件:登录成功，刷新本页面数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
    // Runs on every login event, with no condition, in the same clear, refresh and load order.
    adapter.clear();
    presenter.refresh();
    presenter.loadMusicsByBook(String.valueOf(book.getBookId()));
  }

  @Override public int layout() {
    return R.layout.activity_odeum_detail;
  }
}
