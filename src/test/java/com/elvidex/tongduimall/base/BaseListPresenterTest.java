/*
 * Tests BaseListPresenter.handleListData with a recording view and a presenter whose getListData
 * does nothing, so only the routing of results to the view is exercised. The recorder logs each
 * callback as a string, so the order of calls can be compared as one list. The last test points
 * RetrofitClient at a port with no listener through the system property. It then runs a first load
 * and a load more on each concrete list presenter and reads each presenter's private pageNo
 * afterwards.
 */
package com.elvidex.tongduimall.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter.RequestMode;
import com.elvidex.tongduimall.http.RetrofitClient;
import com.elvidex.tongduimall.presenter.CommentListPresenter;
import com.elvidex.tongduimall.presenter.CouponGetPresenter;
import com.elvidex.tongduimall.presenter.IntegralProductListPresenter;
import com.elvidex.tongduimall.presenter.OrderListPresenter;
import com.elvidex.tongduimall.presenter.ProductListPresenter;
import com.elvidex.tongduimall.presenter.ShopProductPresenter;
import com.elvidex.tongduimall.presenter.UserIntegralPresenter;
import com.elvidex.tongduimall.view.CouponGetView;
import com.elvidex.tongduimall.view.IntegralProductListView;
import com.elvidex.tongduimall.view.OrderListView;
import com.elvidex.tongduimall.view.ProductCommentView;
import com.elvidex.tongduimall.view.ProductListView;
import com.elvidex.tongduimall.view.ShopProductView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * handleListData: 有数据时按请求模式交给列表，没数据时显示空页或没有更多
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListPresenterTest {

    /**
     * Records only the list callbacks and the empty text. Loading, error and toast callbacks do
     * nothing, so they never show up in calls.
     */
    private static class ListRecorder implements BaseListView<String> {
        final List<String> calls = new ArrayList<>();

        public void showFinishDates(List<String> data) { calls.add("first" + data); }
        public void loadMoreFinish(List<String> data) { calls.add("more" + data); }
        public void showRefreshFinish(List<String> data) { calls.add("refresh" + data); }
        public void hasNoMoreDate() { calls.add("noMore"); }
        public void refreshComplete() { calls.add("complete"); }
        public void showLoading() { }
        public void refreshView() { }
        public void showNetError() { }
        public void showEmptyView(String msg) { calls.add("empty:" + msg); }
        public void showToast(String msg) { }
        public void showDialogLoading() { }
        public void cancelDialogLoading() { }
    }

    private static class Presenter extends BaseListPresenter<String> {
        Presenter(BaseListView<String> view) {
            super(view);
            // This empty text is what showEmptyView receives in the no-data cases below.
            setEmptyString("暂无数据");
        }

        @Override
        public void getListData(RequestMode mode) {
        }
    }

    @Test
    public void dataGoesToTheModesList() {
        ListRecorder view = new ListRecorder();
        Presenter presenter = new Presenter(view);
        // The same one-item list goes through all three modes, and each mode must reach a
        // different view method, giving first[a], more[a] and refresh[a] in that order.
        List<String> data = Arrays.asList("a");
        presenter.handleListData(data, RequestMode.FIRST);
        presenter.handleListData(data, RequestMode.LOAD_MORE);
        presenter.handleListData(data, RequestMode.REFRESH);
        assertEquals(Arrays.asList("first[a]", "more[a]", "refresh[a]"), view.calls);
    }

    @Test
    public void noDataEndsPagingOrShowsTheEmptyText() {
        ListRecorder view = new ListRecorder();
        Presenter presenter = new Presenter(view);
        // An empty load-more page ends paging instead of emptying the list. A null first load and
        // an empty refresh both show the empty text, so null is treated like an empty list.
        presenter.handleListData(Collections.<String>emptyList(), RequestMode.LOAD_MORE);
        presenter.handleListData(null, RequestMode.FIRST);
        presenter.handleListData(Collections.<String>emptyList(), RequestMode.REFRESH);
        assertEquals(Arrays.asList("noMore", "empty:暂无数据", "empty:暂无数据"), view.calls);
    }

    @Test
    public void failedLoadMoreKeepsThePageForTheRetry() throws Exception {
        // 没有服务器在听的端口：每个请求都以网络错误失败
        String baseUrl = System.getProperty(RetrofitClient.BASE_URL_PROPERTY);
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            final int[] completed = new int[1];
            // One dynamic proxy implements all six view interfaces and answers every call with
            // null. It counts refreshComplete calls, which serve as the sign that a request has
            // finished.
            Object view = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ProductCommentView.class, CouponGetView.class, IntegralProductListView.class,
                            OrderListView.class, ProductListView.class, ShopProductView.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("refreshComplete")) {
                            completed[0]++;
                        }
                        return null;
                    });
            // UserIntegralPresenter takes the raw BaseListView, so the same proxy is cast to that.
            List<BaseListPresenter<?>> presenters = Arrays.asList(
                    new CommentListPresenter((ProductCommentView) view, 1),
                    new CouponGetPresenter((CouponGetView) view),
                    new IntegralProductListPresenter((IntegralProductListView) view),
                    new OrderListPresenter((OrderListView) view),
                    new ProductListPresenter((ProductListView) view, 0, 0, ""),
                    new ShopProductPresenter((ShopProductView) view),
                    new UserIntegralPresenter((BaseListView) view));
            for (BaseListPresenter<?> presenter : presenters) {
                for (RequestMode mode : Arrays.asList(RequestMode.FIRST, RequestMode.LOAD_MORE)) {
                    // Reading the counter before the call lets the loop wait for this request's
                    // own refreshComplete, for up to 10 s, idling the main looper every 20 ms so
                    // the failure callback is delivered.
                    int before = completed[0];
                    presenter.getListData(mode);
                    long end = System.currentTimeMillis() + 10000;
                    while (completed[0] == before && System.currentTimeMillis() < end) {
                        Thread.sleep(20);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                // getDeclaredField on the concrete class requires each presenter to declare pageNo
                // itself. After a failed first load and a failed load more it must still be 1, so
                // a retry asks for the same page.
                Field pageNo = presenter.getClass().getDeclaredField("pageNo");
                pageNo.setAccessible(true);
                assertEquals(presenter.getClass().getSimpleName(), 1, pageNo.get(presenter));
            }
        } finally {
            // Restores the property to what it was before this test, removing it if it had no
            // value.
            if (baseUrl == null) {
                System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
            } else {
                System.setProperty(RetrofitClient.BASE_URL_PROPERTY, baseUrl);
            }
        }
    }
}
