package com.elvidex.tongduimall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.flowLayout.FlowLayout;
import com.elvidex.tongduimall.widget.flowLayout.TagAdapter;
import com.elvidex.tongduimall.widget.flowLayout.TagFlowLayout;
import com.elvidex.tongduimall.widget.flowLayout.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 支付密码输满、规格标签选中、地址滚轮选中、引导页翻页
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void payPasswordReportsOnlyAFullEntry() {
        PayPwdEditText pwd = new PayPwdEditText(app);
        pwd.initStyle(R.drawable.shape_pwd, 6, 0.33f, R.color.txt_color_deep_gary, R.color.txt_color_deep_gary, 20);
        final String[] finished = new String[1];
        pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                finished[0] = str;
            }
        });
        List<String> digits = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5"));
        pwd.setText(digits);
        assertNull(finished[0]);
        digits.add("6");
        pwd.setText(digits);
        assertEquals("123456", finished[0]);
    }

    @Test
    public void tagClickSelectsOneTag() {
        TagFlowLayout layout = new TagFlowLayout(app);
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("红色", "蓝色", "绿色")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(app);
                tv.setText(s);
                return tv;
            }
        });
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        assertFalse(((TagView) layout.getChildAt(1)).isChecked());
        assertTrue(((TagView) layout.getChildAt(2)).isChecked());
    }

    @Test
    public void wheelReportsTheSelectedLabel() {
        Activity dialogHost = Robolectric.buildActivity(Activity.class).setup().get();
        CycleWheelView wheel = new CycleWheelView(dialogHost);
        dialogHost.setContentView(wheel);
        final List<Object> selected = new ArrayList<>();
        wheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selected.add(position + label);
            }
        });
        wheel.setLabels(Arrays.asList("北京", "上海", "广州"));
        wheel.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州", wheel.getSelectLabel());
        assertEquals(Arrays.<Object>asList("2广州"), selected);
    }

    @Test
    public void switchLayoutReportsThePageDraggedTo() {
        SwitchLayout pages = new SwitchLayout(app);
        pages.addView(new View(app));
        pages.addView(new View(app));
        pages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 400, 800);
        final int[] page = {-1};
        pages.setOnViewChangeListener(new SwitchLayout.OnViewChangeListener() {
            @Override
            public void onViewChange(int view) {
                page[0] = view;
            }
        });
        long t = SystemClock.uptimeMillis();
        pages.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 100, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, page[0]);
    }
}
