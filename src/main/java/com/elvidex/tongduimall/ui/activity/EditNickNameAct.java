/*
 * Lets the user edit a nickname. logic fills the box from the intent_value extra, and a text
 * watcher shows the clear button only while the box has text. The title's right button sends the
 * text to the presenter as the USER_NICK field. On onUpdateSuccess the screen returns RESULT_OK
 * and closes; onUserInfoResult is left empty because this screen reads no user info.
 */
package com.elvidex.tongduimall.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class EditNickNameAct extends BaseActivity<MePresenter> implements MeView
{
	@InjectView(R.id.title)
	TitleWithText title;
	@InjectView(R.id.edit_nickname)
	EditText editNickname;
	@InjectView(R.id.btn_delete)
	ImageView btnDelete;
	private String nickName;
	@Override
	protected int getLayout()
	{
		return R.layout.activity_edit_nick_name;
	}

	@Override
	protected void setAllListener()
	{
		editNickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
				if(editNickname.getText().toString().length() > 0){
					btnDelete.setVisibility(View.VISIBLE);
				}else {
					btnDelete.setVisibility(View.INVISIBLE);
				}
			}
		});
		title.setBtnClickListener(new TitleWithText.BtnClickListener() {
			@Override
			public void rightBtnClickListener()
			{
				// The text is sent as typed, including empty or unchanged text; nothing is checked
				// here.
				mPresenter.updateUserInfo(editNickname.getText().toString(),UserInfoType.USER_NICK);
			}

			@Override
			public void backBtnClickListener()
			{
				finish();
			}
		});
	}

	@Override
	protected void logic() {
		super.logic();
		nickName = getIntent().getStringExtra("intent_value");
		editNickname.setText(nickName);

	}

	@Override
	protected MePresenter getChildPresenter()
	{
		return new MePresenter(this);
	}

	@Override
	protected View getLoadingTargetView()
	{
		return null;
	}

	@Override
	protected void networkErrorClick(View view)
	{

	}
	@OnClick({R.id.btn_delete})
	public void onViewClicked() {
		// Clearing the box fires the text watcher, which hides the clear button.
		editNickname.setText("");
	}

	@Override
	public void onUserInfoResult(UserInfoBean userInfoBean)
	{
	}

	@Override
	public void onUpdateSuccess()
	{
		// RESULT_OK tells the calling screen that the nickname was updated; leaving by the back
		// button sets no result.
		setResult(RESULT_OK);
		finish();
	}
}
