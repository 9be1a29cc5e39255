/*
 * Screen for picking one of three sex options and passing the pick to MePresenter for update.
 * logic reads the current value from the launching intent and shows its check mark. Row taps
 * change the held value and move the mark. The title's right button sends the value, and
 * onUpdateSuccess returns RESULT_OK and closes the screen.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.UserInfoType;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.presenter.MePresenter;
import com.elvidex.tongduimall.view.MeView;
import com.elvidex.tongduimall.widget.TitleWithText;

public class EditSexAct extends BaseActivity<MePresenter> implements MeView {
    @InjectView(R.id.title)
    TitleWithText title;
    /**
     * Current pick: 0 for the girl row, 1 for boy and 2 for secret, as set in onViewClicked.
     */
    private int sex = 0;
    @InjectView(R.id.img_boy)
    ImageView imgBoy;
    @InjectView(R.id.img_girl)
    ImageView imgGirl;
    @InjectView(R.id.img_secret)
    ImageView imgSecret;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_sex;
    }


    @Override
    protected void setAllListener() {
        title.setBtnClickListener(new TitleWithText.BtnClickListener() {
            @Override
            public void rightBtnClickListener() {
                // Sent as a string, so a pick of 1 goes out as "1"; USER_SEX is passed to the
                // presenter unchanged.
                mPresenter.updateUserInfo(sex + "", UserInfoType.USER_SEX);
            }

            @Override
            public void backBtnClickListener() {
                finish();
            }
        });
    }


    @Override
    protected void logic() {
        super.logic();
        // A missing extra falls back to 0, so the girl mark is shown.
        sex = getIntent().getIntExtra("intent_value", 0);
        updateView();
    }

    /**
     * Shows exactly one of the three marks for the values 0, 1 and 2. Any other value matches no
     * case and leaves the marks as they were.
     */
    private void updateView() {
        switch (sex) {
            case 0:
                imgGirl.setVisibility(View.VISIBLE);
                imgBoy.setVisibility(View.INVISIBLE);
                imgSecret.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imgGirl.setVisibility(View.INVISIBLE);
                imgBoy.setVisibility(View.VISIBLE);
                imgSecret.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imgGirl.setVisibility(View.INVISIBLE);
                imgBoy.setVisibility(View.INVISIBLE);
                imgSecret.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected MePresenter getChildPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {
    }

    @Override
    public void onUserInfoResult(UserInfoBean userInfoBean) {
    }

    @Override
    public void onUpdateSuccess() {
        // Reports RESULT_OK to the starting activity before closing.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.item_boy, R.id.item_girl, R.id.item_secret})
    public void onViewClicked(View view) {
        // For example, a tap on item_boy sets sex to 1, and updateView then hides imgGirl and
        // imgSecret and shows imgBoy. Nothing is sent until the title's right button is pressed.
        switch (view.getId()) {
            case R.id.item_girl:
                sex = 0;
                break;
            case R.id.item_boy:
                sex = 1;
                break;
            case R.id.item_secret:
                sex = 2;
                break;
        }
        updateView();
    }
}
