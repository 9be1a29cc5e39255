package com.elvidex.tongduimall.base;

import static org.junit.Assert.assertEquals;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter.RequestMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * handleListData: 有数据时按请求模式交给列表，没数据时显示空页或没有更多
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListPresenterTest {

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
        presenter.handleListData(Collections.<String>emptyList(), RequestMode.LOAD_MORE);
        presenter.handleListData(null, RequestMode.FIRST);
        presenter.handleListData(Collections.<String>emptyList(), RequestMode.REFRESH);
        assertEquals(Arrays.asList("noMore", "empty:暂无数据", "empty:暂无数据"), view.calls);
    }
}
