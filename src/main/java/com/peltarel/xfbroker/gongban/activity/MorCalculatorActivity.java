/*
 * Runs a mortgage calculator screen. The user picks a loan type with three radio buttons, types
 * amounts, and chooses a mode, a proportion, a term and rates from popup lists; the checked
 * figures are then packed into a SyLoanModelVm and handed to MorCalculatorResultActivity. Text
 * watchers chain the inputs: the house price derives the loan total, the loan total seeds the
 * combined-loan split, and each split field fills the other with the remainder. State is shared
 * through the selected-item fields and the tem rate objects. After any selection change,
 * updataView must run so that the visible rows and labels match that state.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictDoubleVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLoanModelVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.DoubleUtil;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 房贷计算器
 */
public class MorCalculatorActivity extends BaseBackActivity implements
		OnClickListener {

	
	/**
	 * Scroll container built in getContentView. Its page loader finishes at once, so it only hosts
	 * the form layout.
	 */
	private PtrScrollContent mPtrScroll;
	// 选择类型
	private RadioButton btn_gongjijin;
	private RadioButton btn_shangye;
	private RadioButton btn_zuhe;

	// 计算方式
	private LinearLayout ll_jisuanfangshi;
	private TextView tv_jisuanfangshi;

	// 房价总额
	private LinearLayout ll_fangjiazonge;
	private EditText edt_fangjiazonge;

	// 贷款比例
	private LinearLayout ll_daikuanbili;
	private TextView tv_daikuanbili;

	// 贷款总额
	private LinearLayout ll_daikuanzonge;
	private EditText edt_daikuaizonge;

	// 公积金贷款总额
	private LinearLayout ll_gongjijindaikuan;
	private EditText edt_gongjijindaikuan;

	// 公积金利率
	private LinearLayout ll_gongjijinlilv;
	private TextView tv_gongjijinlilv;

	// 商业贷款总额
	private LinearLayout ll_shangyedaikuan;
	private EditText edt_shangyedaikuan;

	// 商业利率
	private LinearLayout ll_shangyelilv;
	private TextView tv_shangyelilv;

	// 贷款年限
	private LinearLayout ll_daikuannianxian;
	private TextView tv_daikuannianxian;

	// 商业贷款利率
	private LinearLayout ll_daikuanlilv;
	private TextView tv_daikuanlilv;

	// 公积金利率（公积金贷款利率）
	private LinearLayout ll_gongjijin_daikuanlilv;
	private TextView tv_gongjijin_daikuanlilv;

	// 计算按钮
	private Button btn_jisuan;

	/**
	 * Root of the inflated form. initView finds most widgets through it and showDialog anchors the
	 * popup to it, so getContentView must have run before either of them.
	 */
	private View mView;
	/**
	 * The popup currently shown, or null once dismissDialog has closed it. Each showDialog call
	 * replaces it with a new window.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Key 0 selects the path where the loan total is derived from house price times proportion;
	 * any other key lets the user type the total directly and hides the price rows. These list
	 * lookups run when the activity is constructed, so each SyConstDict list must hold enough
	 * entries or construction fails with IndexOutOfBoundsException.
	 */
	private SyDictVm mMortgageMode = SyConstDict.MortgageModes.get(0);// 计算方式
	/**
	 * Its integer key is a percentage: every derivation divides it by 100 before multiplying by
	 * the house price.
	 */
	private SyDictVm mDaiKuanBiLi = SyConstDict.LoanProportions.get(5);// 贷款比例
	/**
	 * Its key is passed unchanged to SyLoanModelVm.setLife by calculation().
	 */
	private SyDictVm mMortgageYear = SyConstDict.MortgageYears.get(29);// 贷款年限
	/**
	 * Last preset business rate picked from the list. It feeds temBusMortgageRate but is never
	 * read by calculation().
	 */
	private SyDictDoubleVm mBusMortgageRate = SyConstDict.BusMortgageRates
			.get(0);// 商业贷款利率
	/**
	 * The business rate actually used and displayed: its key is the percentage passed to the
	 * result model, and its value is the label shown in the form. A custom rate overwrites only
	 * this object and leaves mBusMortgageRate on the last preset.
	 */
	private SyDictDoubleVm temBusMortgageRate = new SyDictDoubleVm();

	/**
	 * Plays the same role as mBusMortgageRate, for the provident fund rate list.
	 */
	private SyDictDoubleVm mAccMortgageRate = SyConstDict.AccMortgageRates
			.get(0);// 公积金利率(公积金贷款利率)
	/**
	 * Provident fund counterpart of temBusMortgageRate; calculation() reads its key for types 0
	 * and 2.
	 */
	private SyDictDoubleVm temAccMortgageRate = new SyDictDoubleVm();

	/**
	 * Starts the calculator from any Context. No extras are passed, because all state starts from
	 * the SyConstDict defaults.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, MorCalculatorActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// getPage ends loading immediately, so a pull gesture completes without fetching anything.
		mPtrScroll = new PtrScrollContent(this, R.layout.item_commercial_loan) {
			@Override
			protected void getPage(int page, boolean isPullUp) {

				mPtrScroll.loadComplete();
			}

		};
		// Kept so that widget lookups and popup anchoring use the same view that is returned as
		// content.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}



	@Override
	protected void initView() {

		// The three loan-type buttons are looked up on the activity rather than on mView.
		btn_gongjijin = (RadioButton) findViewById(R.id.btn_gongjijin_daikuan);
		btn_shangye = (RadioButton) findViewById(R.id.btn_shangye_daikuan);
		btn_zuhe = (RadioButton) findViewById(R.id.btn_zuhe_daikuan);

		// One listener serves all three buttons. A switch fires it for the button losing its check
		// and for the one gaining it, so on every switch the inputs are cleared and the rates
		// reset to the first presets before the rows are laid out again.
		OnCheckedChangeListener listener = new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				initRate();
				updataView();
			}
		};

		btn_gongjijin.setOnCheckedChangeListener(listener);
		btn_shangye.setOnCheckedChangeListener(listener);
		btn_zuhe.setOnCheckedChangeListener(listener);

		// 计算方式
		ll_jisuanfangshi = (LinearLayout) mView
				.findViewById(R.id.ll_jisuanfangshi);
		tv_jisuanfangshi = (TextView) mView.findViewById(R.id.tv_jisuanfangshi);
		tv_jisuanfangshi.setOnClickListener(this);

		// 房价总额
		ll_fangjiazonge = (LinearLayout) mView.findViewById(R.id.ll_fangjiazonge);
		edt_fangjiazonge = (EditText) mView.findViewById(R.id.edt_fangjiazonge);

		// 贷款比例
		ll_daikuanbili = (LinearLayout) mView.findViewById(R.id.ll_daikuanbili);
		tv_daikuanbili = (TextView) mView.findViewById(R.id.tv_daikuanbili);
		tv_daikuanbili.setOnClickListener(this);

		// 贷款总额
		ll_daikuanzonge = (LinearLayout) mView.findViewById(R.id.ll_daikuanzonge);
		edt_daikuaizonge = (EditText) mView.findViewById(R.id.edt_daikuaizonge);

		// 公积金贷款总额
		ll_gongjijindaikuan = (LinearLayout) mView
				.findViewById(R.id.ll_gongjijindaikuan);
		edt_gongjijindaikuan = (EditText) mView
				.findViewById(R.id.edt_gongjijindaikuan);

		// 公积金利率
		ll_gongjijinlilv = (LinearLayout) mView.findViewById(R.id.ll_gongjijinlilv);
		tv_gongjijinlilv = (TextView) mView.findViewById(R.id.tv_gongjijinlilv);
		tv_gongjijinlilv.setOnClickListener(this);

		// 商业贷款总额
		ll_shangyedaikuan = (LinearLayout) mView
				.findViewById(R.id.ll_shangyedaikuan);
		edt_shangyedaikuan = (EditText) mView
				.findViewById(R.id.edt_shangyedaikuan);

		// 商业利率
		ll_shangyelilv = (LinearLayout) mView.findViewById(R.id.ll_shangyelilv);
		tv_shangyelilv = (TextView) mView.findViewById(R.id.tv_shangyelilv);
		tv_shangyelilv.setOnClickListener(this);

		// 贷款年限
		ll_daikuannianxian = (LinearLayout) mView
				.findViewById(R.id.ll_daikuannianxian);
		tv_daikuannianxian = (TextView) mView
				.findViewById(R.id.tv_daikuannianxian);
		tv_daikuannianxian.setOnClickListener(this);

		// 商业贷款利率
		ll_daikuanlilv = (LinearLayout) mView.findViewById(R.id.ll_daikuanlilv);
		tv_daikuanlilv = (TextView) mView.findViewById(R.id.tv_daikuanlilv);
		tv_daikuanlilv.setOnClickListener(this);

		// 公积金利率（公积金贷款利率）
		ll_gongjijin_daikuanlilv = (LinearLayout) mView
				.findViewById(R.id.ll_gongjijin_daikuanlilv);
		tv_gongjijin_daikuanlilv = (TextView) mView
				.findViewById(R.id.tv_gongjijin_daikuanlilv);
		tv_gongjijin_daikuanlilv.setOnClickListener(this);

		// 计算按钮
		btn_jisuan = (Button) mView.findViewById(R.id.btn_jisuan);
		btn_jisuan.setOnClickListener(this);

		// Builds the shown label as the preset name plus the rate, formatted by
		// DoubleUtil.formatDouble2, inside parentheses with a percent sign. initRate and the rate
		// dialogs rebuild it the same way.
		temAccMortgageRate.setKey(mAccMortgageRate.getKey());
		temAccMortgageRate.setValue(mAccMortgageRate.getValue() + "("
				+ DoubleUtil.formatDouble2(mAccMortgageRate.getKey()) + "%)");

		temBusMortgageRate.setKey(mBusMortgageRate.getKey());
		temBusMortgageRate.setValue(mBusMortgageRate.getValue() + "("
				+ DoubleUtil.formatDouble2(mBusMortgageRate.getKey()) + "%)");

		// Watchers are attached before the first updataView, so every later programmatic setText
		// passes from field to field.
		addEditTextEvent();

		updataView();

	}

	/**
	 * edittext事件操作
	 */
	private void addEditTextEvent() {
		/**
		 * 房价改变事件
		 */
		edt_fangjiazonge.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Recomputes the loan total on every edit of the house price. Writing
				// edt_daikuaizonge here fires that field's watcher in turn, which checks the cap
				// and may reseed the combined-loan split.
				String fangjia = edt_fangjiazonge.getText().toString();

				// Clearing the price also clears the derived total, and that cascade blanks the
				// split fields.
				if (StringUtils.isEmpty(fangjia)) {
					edt_daikuaizonge.setText("");
					return;
				}
                
				// Input that begins with a dot is wiped; the empty text then re-enters this
				// watcher and takes the branch above.
				if(fangjia.startsWith(".", 0)){
					edt_fangjiazonge.setText("");
					return;
				}
				double fangjiaInt = Double.parseDouble(fangjia);

				// Prices at or above Float.MAX_VALUE are refused with a toast, and both the price
				// and the derived total are cleared.
				if (fangjiaInt >= Float.MAX_VALUE) {
					ToastUtil.showToast(BrokerApplication.gApplication,
							"超出可计算的最大值");
					edt_fangjiazonge.setText("");
					edt_daikuaizonge.setText("");
					return;
				}

				// 计算贷款总额
				String daiKuanZongE = DoubleUtil.big2(fangjiaInt
						* (mDaiKuanBiLi.getKey() * 1.0 / 100 * 1.0));

				// Example: a price of 200 with a proportion key of 60 gives 200 * 0.6 = 120. The
				// amount is formatted by DoubleUtil.big2, then subZeroAndDot trims trailing zeros
				// and the dot before display.
				edt_daikuaizonge.setText(DoubleUtil.subZeroAndDot(daiKuanZongE));

			}
		});

		/**
		 * 贷款总额改变事件
		 */
		edt_daikuaizonge.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Reacts to the loan total, whether the user typed it or the price watcher wrote it.
			// In mode 0 it enforces the proportion cap and, for combined loans, puts the whole
			// total on the business side; in other modes it only range-checks and reseeds the
			// split. The split fields' own watchers ignore these writes because those fields lack
			// focus.
			@Override
			public void afterTextChanged(Editable s) {

				// 按房价总额和贷款比例计算
				if (mMortgageMode.getKey() == 0) {
					String fangjiajinge = edt_fangjiazonge.getText().toString();
					String daikuanjinge = edt_daikuaizonge.getText().toString();

					// A total that begins with a dot is cleared, which re-enters this watcher with
					// empty text.
					if (!StringUtils.isEmpty(daikuanjinge)  && daikuanjinge.startsWith(".", 0)) {
						edt_daikuaizonge.setText("");
						return;
					}

					// In this mode a total typed before any price is rejected, since there is
					// nothing to check it against.
					if (StringUtils.isEmpty(fangjiajinge)
							&& !StringUtils.isEmpty(daikuanjinge)) {
						ToastUtil.showToast(BrokerApplication.gApplication,
								"请先填写房价总额");
						edt_daikuaizonge.setText("");
						return;
					}

					if (!StringUtils.isEmpty(fangjiajinge)
							&& !StringUtils.isEmpty(daikuanjinge)) {

						// 贷款总额必须要小于等于 总房价的百分比

						double fangjiajingeDou = Double
								.parseDouble(fangjiajinge);
						double daikuanjingeDou = Double
								.parseDouble(daikuanjinge);

						// A total at or above Float.MAX_VALUE is refused and cleared, leaving the
						// split fields as they were.
						if (daikuanjingeDou >= Float.MAX_VALUE) {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出可计算的最大值");
							edt_daikuaizonge.setText("");
							return;
						}

						// The cap is rounded by DoubleUtil.formatDouble2. Example: a price of 150
						// at a key of 70 gives a cap of 105, so a typed total of 110 is clamped
						// below.
						double zongjineAndBili = DoubleUtil.formatDouble2(fangjiajingeDou
								* 1.0
								* (mDaiKuanBiLi.getKey() * 1.0 / 100 * 1.0));

						// An over-cap total is replaced with the cap itself. That setText
						// re-enters this watcher, and the second pass sees a value equal to the
						// cap, so it falls through instead of clamping again.
						if (daikuanjingeDou > zongjineAndBili) {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出贷款总额");

							String daizongjinetemp = DoubleUtil
									.big2(zongjineAndBili);

							edt_daikuaizonge.setText(DoubleUtil
									.subZeroAndDot(daizongjinetemp));

							// 贷款改变后，相应的公积金贷款，商务贷款
							edt_gongjijindaikuan.setText("");
							// The clamped amount goes entirely to the business field and the fund
							// field is emptied, matching the default split below.
							edt_shangyedaikuan.setText(DoubleUtil
									.subZeroAndDot(daizongjinetemp));
							return;
						}

					}

					// The split is seeded only for the combined type. By default the whole total
					// goes to the business side, and the fund side is left for the user to fill.
					if (btn_zuhe.isChecked()) {

						// 组合贷款
						if (StringUtils.isEmpty(daikuanjinge)) {
							edt_gongjijindaikuan.setText("");
							edt_shangyedaikuan.setText("");
						} else {
							edt_gongjijindaikuan.setText("");
							edt_shangyedaikuan.setText(daikuanjinge);
						}
					}

				} else {
					// 直接填写贷款总额
					String daikuanjinge = edt_daikuaizonge.getText().toString();

					if (!StringUtils.isEmpty(daikuanjinge)  && daikuanjinge.startsWith(".", 0)) {
						edt_daikuaizonge.setText("");
						return;
					}

					// Direct-entry mode applies only the Float.MAX_VALUE limit. On failure all
					// three amount fields are cleared together.
					if (!StringUtils.isEmpty(daikuanjinge)) {
						double daikuanjingeDou = Double
								.parseDouble(daikuanjinge);
						if (daikuanjingeDou >= Float.MAX_VALUE) {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出可计算的最大值");
							edt_daikuaizonge.setText("");
							edt_gongjijindaikuan.setText("");
							edt_shangyedaikuan.setText("");
							return;
						}

					}

					// Reseeds the split as mode 0 does, but without checking the selected type.
					// The split watchers ignore the change unless the combined type is checked and
					// their field has focus.
					if (StringUtils.isEmpty(daikuanjinge)) {
						edt_gongjijindaikuan.setText("");
						edt_shangyedaikuan.setText("");
					} else {
						edt_gongjijindaikuan.setText("");
						edt_shangyedaikuan.setText(daikuanjinge);
					}
				}

			}
		});

		/**
		 * 公积金贷款金额事件（组合贷款生效）
		 */
		edt_gongjijindaikuan.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Keeps fund plus business equal to the loan total when the user edits the fund amount
			// of a combined loan, writing the remainder into the business field.
			@Override
			public void afterTextChanged(Editable s) {

				if (!btn_zuhe.isChecked()) {
					// 只有组合贷款才生效
					return;
				}

				// These focus checks make the watcher act only on user edits. When the business
				// watcher or the total watcher writes this field, it has no focus, so the two
				// split watchers never feed each other in a loop.
				if (edt_shangyedaikuan.hasFocus()) {
					return;
				}

				if (!edt_gongjijindaikuan.hasFocus()) {
					return;
				}

				String dukkuanjine = edt_daikuaizonge.getText().toString();
				String gongjijindaikuanjinge = edt_gongjijindaikuan.getText()
						.toString();
				String shangyedaikuanjunge = edt_shangyedaikuan.getText()
						.toString();

				// 公积金贷款总额最大不能大于120W
				double gongjijin = 0;

				// 贷款总额
				double daikuan = 0;

				// A fund amount that begins with a dot is cleared before any arithmetic.
				if (!StringUtils.isEmpty(gongjijindaikuanjinge)  && gongjijindaikuanjinge.startsWith(".", 0)) {
					edt_gongjijindaikuan.setText("");
					return;
				}

				// An empty fund field counts as 0 in the checks below.
				if (!StringUtils.isEmpty(gongjijindaikuanjinge)) {
					gongjijin = Double.parseDouble(gongjijindaikuanjinge);
				}

				BigDecimal bi = null;
				// With no total yet, a typed fund amount is rejected and cleared; an empty fund
				// field is left alone.
				if (StringUtils.isEmpty(dukkuanjine)) {
					// 贷款总额为空
					if (!StringUtils.isEmpty(gongjijindaikuanjinge)) {
						ToastUtil.showToast(BrokerApplication.gApplication,
								"请先填写贷款总额");

						edt_gongjijindaikuan.setText("");
						return;
					}
				} else {

					// 贷款总额不为空
					daikuan = Double.parseDouble(dukkuanjine);
					// A total of exactly 0 is treated like an empty total.
					if (daikuan == 0) {
						if(!StringUtils.isEmpty(gongjijindaikuanjinge)){
						ToastUtil.showToast(BrokerApplication.gApplication,
								"请先填写贷款总额");

						edt_gongjijindaikuan.setText("");
						return;
						}
					} else if (daikuan >= 120) {
						// 如果贷款总额大于 或等于 120W

						// 公积金总额 大于120
						if (gongjijin > 120) {
							// Only when the total is at least 120 can the fund amount pass the
							// literal 120 cap without first passing the total. The fund is then
							// forced to 120 and the business side gets the difference; for
							// example, a total of 150 with 130 typed gives fund 120 and business
							// 30. The fund setText re-enters this watcher, which writes the same
							// 30.
							ToastUtil.showToast(
									BrokerApplication.gApplication, "目前公积金最大贷款上限120万");
							edt_gongjijindaikuan.setText("120");
							// A BigDecimal built from the strings keeps the subtraction exact in
							// the typed decimal digits; for example, 100.1 minus 40.05 gives
							// 60.05.
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal("120"));
							edt_shangyedaikuan.setText(bi.toString());
							return;
						}

						// 公积金总额 小于120
						if (StringUtils.isEmpty(gongjijindaikuanjinge)) {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal("0"));
						} else {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal(
											gongjijindaikuanjinge));
						}

						// A remainder of zero or more becomes the business amount; for example, a
						// total of 150 and a fund of 50 leave 100.
						if (bi.doubleValue() >= 0) {
							// 不能超过贷款总额

							// 计算商业贷款

							edt_shangyedaikuan.setText(DoubleUtil
									.subZeroAndDot(bi.toString()));

						} else {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出贷款总额");
							edt_gongjijindaikuan.setText(dukkuanjine);

							edt_shangyedaikuan.setText("");

						}

					} else {

						// Below 120 the total itself bounds the fund amount, so no separate 120
						// check is made here.
						if (StringUtils.isEmpty(gongjijindaikuanjinge)) {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal("0"));
						} else {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal(
											gongjijindaikuanjinge));
						}

						if (bi.doubleValue() >= 0) {
							// 不能超过贷款总额
							// 计算商业贷款

							edt_shangyedaikuan.setText(DoubleUtil
									.subZeroAndDot(bi.toString()));

						} else {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出贷款总额");
							// A fund amount above the total is replaced by the whole total. That
							// setText runs a nested pass of this watcher; the clear on the next
							// line comes after it, so the business field ends empty.
							edt_gongjijindaikuan.setText(dukkuanjine);

							edt_shangyedaikuan.setText("");
						}

					}

				}

			}
		});

		/**
		 * 商业贷款金额事件（组合贷款生效）
		 */
		edt_shangyedaikuan.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Mirrors the fund watcher: an edit to the business amount writes the remainder into
			// the fund field. There is no 120 branch here, so the derived fund amount can exceed
			// 120; for combined loans that limit is enforced in calculation().
			@Override
			public void afterTextChanged(Editable s) {

				if (!btn_zuhe.isChecked()) {
					// 只有组合贷款才生效
					return;
				}

				// The same focus guard as in the fund watcher: it reacts only while the user is
				// typing in the business field.
				if (edt_gongjijindaikuan.hasFocus()) {
					return;
				}

				if (!edt_shangyedaikuan.hasFocus()) {
					return;
				}

				String dukkuanjine = edt_daikuaizonge.getText().toString();
				String gongjijindaikuanjinge = edt_gongjijindaikuan.getText()
						.toString();
				String shangyedaikuanjunge = edt_shangyedaikuan.getText()
						.toString();

				// 贷款总额
				double daikuan = 0;
				// 商业贷款金额
				double shangye = 0;

				// A business amount that begins with a dot is cleared before any arithmetic.
				if (!StringUtils.isEmpty(shangyedaikuanjunge)  && shangyedaikuanjunge.startsWith(".", 0)) {
					edt_shangyedaikuan.setText("");
					return;
				}

				if (!StringUtils.isEmpty(shangyedaikuanjunge)) {
					shangye = Double.parseDouble(shangyedaikuanjunge);
				}

				BigDecimal bi = null;

				if (StringUtils.isEmpty(dukkuanjine)) {
					// 贷款总额为空
					if (!StringUtils.isEmpty(shangyedaikuanjunge)) {
						ToastUtil.showToast(BrokerApplication.gApplication,
								"请先填写贷款总额");

						edt_shangyedaikuan.setText("");
						return;
					}
				} else {

					// 贷款总额不为空
					daikuan = Double.parseDouble(dukkuanjine);

					// A total of 0 rejects a typed business amount, as an empty total does.
					if (daikuan == 0) {
						if (!StringUtils.isEmpty(shangyedaikuanjunge)) {
							ToastUtil.showToast(BrokerApplication.gApplication,
									"请先填写贷款总额");

							edt_shangyedaikuan.setText("");
							return;
						}
					} else {

						if (StringUtils.isEmpty(shangyedaikuanjunge)) {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal("0"));
						} else {
							bi = new BigDecimal(dukkuanjine)
									.subtract(new BigDecimal(
											shangyedaikuanjunge));
						}

						// A remainder of zero or more becomes the fund amount; for example, a
						// total of 150 and a business amount of 40 put 110 in the fund field.
						if (bi.doubleValue() >= 0) {
							// 不能超过贷款总额
							// 计算公积金金额

							edt_gongjijindaikuan.setText(DoubleUtil
									.subZeroAndDot(bi.toString()));

						} else {
							ToastUtil.showToast(
									BrokerApplication.gApplication, "超出贷款总额");
							// A business amount above the total is replaced by the whole total,
							// and the fund side ends empty after the nested pass from this
							// setText.
							edt_shangyedaikuan.setText(dukkuanjine);

							edt_gongjijindaikuan.setText("");
						}

					}

				}

			}
		});

	}

	/*
	 * 根据不同的贷款类型初始化利率
	 */
	private void initRate() {
		// Clearing comes first. Each setText runs the watchers, and once the price is empty the
		// cascade leaves all amount fields blank.
		cleanEditTextData();

		// Both rates fall back to the first preset of their lists, which discards any custom rate.
		mBusMortgageRate = SyConstDict.BusMortgageRates.get(0);// 商业贷款利率
		mAccMortgageRate = SyConstDict.AccMortgageRates.get(0);// 公积金利率

		temAccMortgageRate.setKey(mAccMortgageRate.getKey());
		temAccMortgageRate.setValue(mAccMortgageRate.getValue() + "("
				+ DoubleUtil.formatDouble2(mAccMortgageRate.getKey()) + "%)");

		temBusMortgageRate.setKey(mBusMortgageRate.getKey());
		temBusMortgageRate.setValue(mBusMortgageRate.getValue() + "("
				+ DoubleUtil.formatDouble2(mBusMortgageRate.getKey()) + "%)");
	}

	/*
	 * 切换需清空输入框内容
	 */
	private void cleanEditTextData() {
		// Clearing the price already empties the total, which blanks the split fields. The later
		// calls make sure each field ends empty whatever the mode.
		edt_fangjiazonge.setText("");
		edt_daikuaizonge.setText("");
		edt_gongjijindaikuan.setText("");
		edt_shangyedaikuan.setText("");
	}

	/**
	 * 根据不同类型更新UI
	 */
	private void updataView() {
		// The three branches share the mode-dependent price and proportion rows. They differ in
		// which rate rows show: the single fund-rate row, the single business-rate row, or both
		// split amount rows with their own rate rows for combined loans.
		if (btn_gongjijin.isChecked()) {
			// 计算方式
			ll_jisuanfangshi.setVisibility(View.VISIBLE);
			tv_jisuanfangshi.setText(mMortgageMode.getValue());

			// Mode 0 shows the price input and the proportion picker; other modes hide them, and
			// the total is typed directly.
			if (mMortgageMode.getKey() == 0) {
				// 显示房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.VISIBLE);
				ll_daikuanbili.setVisibility(View.VISIBLE);
				tv_daikuanbili.setText(mDaiKuanBiLi.getValue());
			} else {
				// 隐藏房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.GONE);
				ll_daikuanbili.setVisibility(View.GONE);
			}

			// 贷款总额
			ll_daikuanzonge.setVisibility(View.VISIBLE);

			// 公积金贷款总额
			ll_gongjijindaikuan.setVisibility(View.GONE);

			// 公积金利率
			ll_gongjijinlilv.setVisibility(View.GONE);

			// 商业贷款总额
			ll_shangyedaikuan.setVisibility(View.GONE);

			// 商业利率
			ll_shangyelilv.setVisibility(View.GONE);

			// 贷款年限
			ll_daikuannianxian.setVisibility(View.VISIBLE);
			tv_daikuannianxian.setText(mMortgageYear.getValue());

			// 商业贷款利率
			ll_daikuanlilv.setVisibility(View.GONE);
			// Labels of hidden rows are refreshed too, so every rate label always reflects the tem
			// rate objects.
			tv_daikuanlilv.setText(temBusMortgageRate.getValue());

			// 公积金利率（公积金贷款利率）
			ll_gongjijin_daikuanlilv.setVisibility(View.VISIBLE);
			tv_gongjijin_daikuanlilv.setText(temAccMortgageRate.getValue());

		} else if (btn_shangye.isChecked()) {
			// 计算方式
			ll_jisuanfangshi.setVisibility(View.VISIBLE);
			tv_jisuanfangshi.setText(mMortgageMode.getValue());

			if (mMortgageMode.getKey() == 0) {
				// 显示房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.VISIBLE);
				ll_daikuanbili.setVisibility(View.VISIBLE);
				tv_daikuanbili.setText(mDaiKuanBiLi.getValue());
			} else {
				// 隐藏房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.GONE);
				ll_daikuanbili.setVisibility(View.GONE);
			}

			// 贷款总额
			ll_daikuanzonge.setVisibility(View.VISIBLE);

			// 公积金贷款总额
			ll_gongjijindaikuan.setVisibility(View.GONE);

			// 公积金利率
			ll_gongjijinlilv.setVisibility(View.GONE);

			// 商业贷款总额
			ll_shangyedaikuan.setVisibility(View.GONE);

			// 商业利率
			ll_shangyelilv.setVisibility(View.GONE);

			// 贷款年限
			ll_daikuannianxian.setVisibility(View.VISIBLE);
			tv_daikuannianxian.setText(mMortgageYear.getValue());

			// 商业贷款利率(商业贷款利率)
			ll_daikuanlilv.setVisibility(View.VISIBLE);
			tv_daikuanlilv.setText(temBusMortgageRate.getValue());

			// 公积金利率（公积金贷款利率）
			ll_gongjijin_daikuanlilv.setVisibility(View.GONE);
			tv_gongjijin_daikuanlilv.setText(temAccMortgageRate.getValue());
		} else if (btn_zuhe.isChecked()) {
			// 计算方式
			ll_jisuanfangshi.setVisibility(View.VISIBLE);

			tv_jisuanfangshi.setText(mMortgageMode.getValue());

			if (mMortgageMode.getKey() == 0) {
				// 显示房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.VISIBLE);
				ll_daikuanbili.setVisibility(View.VISIBLE);
				tv_daikuanbili.setText(mDaiKuanBiLi.getValue());
			} else {
				// 隐藏房价总额和贷款比例
				ll_fangjiazonge.setVisibility(View.GONE);
				ll_daikuanbili.setVisibility(View.GONE);
			}

			// 贷款总额
			ll_daikuanzonge.setVisibility(View.VISIBLE);

			// 公积金贷款总额
			ll_gongjijindaikuan.setVisibility(View.VISIBLE);

			// 公积金利率
			ll_gongjijinlilv.setVisibility(View.VISIBLE);
			// Combined loans show each rate beside its own amount row, read from the same tem
			// objects as the single-type rows.
			tv_gongjijinlilv.setText(temAccMortgageRate.getValue());

			// 商业贷款总额
			ll_shangyedaikuan.setVisibility(View.VISIBLE);

			// 商业利率
			ll_shangyelilv.setVisibility(View.VISIBLE);
			tv_shangyelilv.setText(temBusMortgageRate.getValue());

			// 贷款年限
			ll_daikuannianxian.setVisibility(View.VISIBLE);
			tv_daikuannianxian.setText(mMortgageYear.getValue());

			// 商业贷款利率
			ll_daikuanlilv.setVisibility(View.GONE);

			// 公积金利率（公积金贷款利率）
			ll_gongjijin_daikuanlilv.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新贷款总额
	 */
	private void updataTotalLoans() {

		// Only mode 0 derives the total. The result is written to edt_daikuaizonge, whose watcher
		// then checks the cap and reseeds the split. Example: a price of 300 at key 50 gives
		// "150.00", shown as 150 after subZeroAndDot.
		if (mMortgageMode.getKey() == 0) {
			String fangjiajinge = edt_fangjiazonge.getText().toString();

			if (StringUtils.isEmpty(fangjiajinge)) {
				return;
			}

			double fangjiajine = Double.parseDouble(fangjiajinge);

			// 计算贷款总额
			String daiKuanZongE = DoubleUtil.big2(fangjiajine * 1.0
					* (mDaiKuanBiLi.getKey() * 1.0 / 100 * 1.0));

			edt_daikuaizonge.setText(DoubleUtil.subZeroAndDot(daiKuanZongE));
		}

	}

	private void showMortgageModes() {
		List<SyDictVm> list = SyConstDict.MortgageModes;
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped row's tag is the dictionary item attached by showDialog. Amounts are
				// cleared because the fields shown and the checks applied differ between modes.
				mMortgageMode = (SyDictVm) v.getTag();
				tv_jisuanfangshi.setText(mMortgageMode.getValue());
				dismissDialog();

				cleanEditTextData();
				// 更新UI
				updataView();
			}
		};

		showDialog("计算方式", list, mMortgageMode, listener, null, false);
	}

	private void showDaiKuanBiLi() {
		List<SyDictVm> list = SyConstDict.LoanProportions;
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Changing the proportion derives the total again from the current price, and does
				// nothing if the price is empty.
				mDaiKuanBiLi = (SyDictVm) v.getTag();

				// 更新UI
				updataView();

				// 更新贷款总额
				updataTotalLoans();

				dismissDialog();
			}
		};

		showDialog("贷款比例", list, mDaiKuanBiLi, listener, null, false);
	}

	private void showNianXian() {
		List<SyDictVm> list = SyConstDict.MortgageYears;
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The term affects only its label and the model's life value, so nothing is
				// recomputed.
				mMortgageYear = (SyDictVm) v.getTag();

				// 更新UI
				updataView();
				dismissDialog();
			}
		};

		showDialog("贷款年限", list, mMortgageYear, listener, null, false);
	}

	private void showShangYeDaiKuanLiLv() {

		List<SyDictDoubleVm> list = SyConstDict.BusMortgageRates;
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picking a preset replaces both the stored preset and the effective rate with its
				// label.
				mBusMortgageRate = (SyDictDoubleVm) v.getTag();

				temBusMortgageRate.setKey(mBusMortgageRate.getKey());
				temBusMortgageRate.setValue(mBusMortgageRate.getValue() + "("
						+ DoubleUtil.formatDouble2(mBusMortgageRate.getKey())
						+ "%)");

				// 更新UI
				updataView();

				dismissDialog();
			}
		};

		OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The OK button's tag is the dialog's rate EditText, set in showDialog.
				EditText edt_lilv = (EditText) v.getTag();

				String lilv = edt_lilv.getText().toString();

				// Empty input shows a toast and leaves the popup open.
				if (StringUtils.isEmpty(lilv)) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入自定义利率");

					return;
				}

				if(lilv.startsWith(".", 0)){
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入正确的利率");
					edt_lilv.setText("");
					return;
				}
				// Rates are percentages: 0 is cleared, and values above 100 are refused with the
				// text kept so the user can correct it.
				double lilvDouble = Double.parseDouble(lilv);

				if (lilvDouble == 0) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入利率");

					edt_lilv.setText("");

					return;
				}

				if (lilvDouble > 100) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入100以内数字");

					return;
				}

				// The key is rounded by DoubleUtil.formatDouble2, and the label becomes the
				// custom-rate caption with that value; mBusMortgageRate is left unchanged.
				temBusMortgageRate
						.setKey(DoubleUtil.formatDouble2(lilvDouble));
				temBusMortgageRate.setValue("自定义利率"
						+ "("
						+ DoubleUtil.formatDouble2(lilvDouble)
						+ "%)");

				// 更新UI
				updataView();

				dismissDialog();
			}
		};

		// temBusMortgageRate is passed as the selected item so the tick follows the effective
		// rate, and the true flag shows the custom-rate row.
		showDialog("贷款利率", list, temBusMortgageRate, listener, clickListener,
				true);

	}

	private void showGongJiJinDaiKuanLiLv() {
		List<SyDictDoubleVm> list = SyConstDict.AccMortgageRates;
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAccMortgageRate = (SyDictDoubleVm) v.getTag();

				temAccMortgageRate.setKey(mAccMortgageRate.getKey());
				temAccMortgageRate.setValue(mAccMortgageRate.getValue() + "("
						+ DoubleUtil.formatDouble2(mAccMortgageRate.getKey())
						+ "%)");

				// 更新UI
				updataView();

				dismissDialog();
			}
		};

		OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText edt_lilv = (EditText) v.getTag();

				String lilv = edt_lilv.getText().toString();

				if (StringUtils.isEmpty(lilv)) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入自定义利率");

					return;
				}


				if(lilv.startsWith(".", 0)){
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入正确的利率");
					edt_lilv.setText("");
					return;
				}
				
				double lilvDouble = Double.parseDouble(lilv);

				if (lilvDouble == 0) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入利率");

					edt_lilv.setText("");

					return;
				}

				if (lilvDouble > 100) {
					UiHelper.showDefaultToast(BrokerApplication.gApplication,
							"请输入100以内数字");

					return;
				}

				temAccMortgageRate.setKey(DoubleUtil.formatDouble2(lilvDouble));
				temAccMortgageRate.setValue("自定义利率"
						+ "("
						+ DoubleUtil.formatDouble2(lilvDouble)
						+ "%)");

				// 更新UI
				updataView();

				dismissDialog();
			}
		};

		// Fund-rate version of the business dialog: it marks the effective temAccMortgageRate and
		// shows the custom-rate row.
		showDialog("贷款利率", list, temAccMortgageRate, listener, clickListener,
				true);
	}

	private void showDialog(String title, List<SyDictVm> list, SyDictVm selectedItem,
			OnClickListener listener, OnClickListener clickListener,
			boolean showdingyibottom) {
		// An empty or missing list shows nothing and leaves any earlier popup as it was.
		if (list == null || list.size() == 0) {
			return;
		}

		LayoutInflater inflater = getLayoutInflater();
		// A fresh layout is inflated for each popup, so rows from an earlier list never pile up.
		View dialogView = inflater.inflate(R.layout.base_dialog_mortgage, null);
		TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		TextView btn_cancle = (TextView) dialogView.findViewById(R.id.btn_cancle);
		LinearLayout ll_holder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);

		// 下面自定义利率
		LinearLayout ll_ziding = (LinearLayout) dialogView
				.findViewById(R.id.ll_bottom);
		EditText edt_lilv = (EditText) dialogView.findViewById(R.id.edt_lilv);
		TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
		View v_blank = dialogView.findViewById(R.id.v_blank);

		// Cancel and the blank area both close the popup without changing any selection.
		View.OnClickListener clickListener1 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		};

		btn_cancle.setOnClickListener(clickListener1);
		v_blank.setOnClickListener(clickListener1);

		if (showdingyibottom) {

			// 需要显示
			ll_ziding.setVisibility(View.VISIBLE);
		} else {

			ll_ziding.setVisibility(View.GONE);
		}

		// clickListener is null for lists without a custom row; that row is hidden in that case.
		tv_ok.setTag(edt_lilv);
		tv_ok.setOnClickListener(clickListener);

		tv_title.setText(title);
		int padding_small = LocalDisplay.dp2px(12.0F);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm item = list.get(i);

			TextView tv_item = new TextView(this);
			tv_item.setTag(item);
			tv_item.setOnClickListener(listener);
			tv_item.setText(item.getValue());
			if (i == (list.size() - 1)) {
				tv_item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			} else {
				tv_item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv_item.setPadding(padding_small, padding_small, padding_small,
					padding_small);
			tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current selection is matched with equals, then coloured and given a tick on the
			// right.
			if (item.equals(selectedItem)) {
				tv_item.setTextColor(getResources().getColor(
						R.color.app_redfa5e20));
				Drawable drawable = getResources().getDrawable(R.mipmap.tick);
				tv_item.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			} else {
				tv_item.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			ll_holder.addView(tv_item, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// The keyboard is hidden first so that it does not cover the full-screen popup.
		hideSoftInputWindow();
		// Focusable full-screen window. A new one is created on each call and stored for
		// dismissDialog.
		mPopupWindow = new PopupWindow(dialogView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);

		// 点击空白消失
		mPopupWindow.setOutsideTouchable(true);

		// 设置背景，让click事件一些视图事件有效
		mPopupWindow
				.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		// Drawn at the top-left of the window that holds mView.
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * Builds the same popup as the SyDictVm overload, for rate lists whose items are
	 * SyDictDoubleVm.
	 */
	private void showDialog(String title, List<SyDictDoubleVm> list,
			SyDictDoubleVm selectedItem, OnClickListener listener,
			OnClickListener clickListener, boolean showdingyibottom) {
		if (list == null || list.size() == 0) {
			return;
		}

		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.base_dialog_mortgage, null);
		TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		TextView btn_cancle = (TextView) dialogView.findViewById(R.id.btn_cancle);
		LinearLayout ll_holder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);

		// 下面自定义利率
		LinearLayout ll_ziding = (LinearLayout) dialogView
				.findViewById(R.id.ll_bottom);
		EditText edt_lilv = (EditText) dialogView.findViewById(R.id.edt_lilv);
		TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
		View v_blank = dialogView.findViewById(R.id.v_blank);

		View.OnClickListener clickListener1 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		};

		btn_cancle.setOnClickListener(clickListener1);
		v_blank.setOnClickListener(clickListener1);

		if (showdingyibottom) {

			// 需要显示
			ll_ziding.setVisibility(View.VISIBLE);
		} else {

			ll_ziding.setVisibility(View.GONE);
		}

		tv_ok.setTag(edt_lilv);
		tv_ok.setOnClickListener(clickListener);

		tv_title.setText(title);
		int padding_small = LocalDisplay.dp2px(12.0F);
		for (int i = 0; i < list.size(); i++) {
			SyDictDoubleVm item = list.get(i);

			TextView tv_item = new TextView(this);
			tv_item.setTag(item);
			tv_item.setOnClickListener(listener);
			tv_item.setText(item.getValue());
			if (i == (list.size() - 1)) {
				tv_item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			} else {
				tv_item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv_item.setPadding(padding_small, padding_small, padding_small,
					padding_small);
			tv_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Rows are matched by key instead of equals, because selectedItem is a separate tem
			// object and never an element of the list.
			if (item.getKey() == selectedItem.getKey()) {
				tv_item.setTextColor(getResources().getColor(
						R.color.app_redfa5e20));
				Drawable drawable = getResources().getDrawable(R.mipmap.tick);
				tv_item.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			} else {
				tv_item.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			ll_holder.addView(tv_item, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(dialogView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);

		// 点击空白消失
		mPopupWindow.setOutsideTouchable(true);

		// 设置背景，让click事件一些视图事件有效
		mPopupWindow
				.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * Only a popup that is showing is dismissed and dropped; otherwise the field keeps its
	 * reference.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/***
	 * 隐藏软键盘
	 */
	private void hideSoftInputWindow() {
		// The keyboard is hidden only when some view holds focus, since the window token comes
		// from that view.
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		if (getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Checks the inputs of the checked type and builds the result model; each failed check shows a
	 * toast and returns without leaving the screen. Types 0 and 1 send a single loan with its rate
	 * in houRate, while type 2 sends both parts and both rates.
	 */
	private void calculation() {
		if (btn_gongjijin.isChecked()) {
			// 公积金

			String fangjiajinge = edt_fangjiazonge.getText().toString();
			String daikuanjinge = edt_daikuaizonge.getText().toString();

			int daikuanbili = mDaiKuanBiLi.getKey();
			int daikuannianxian = mMortgageYear.getKey();
			double lilv = temAccMortgageRate.getKey();

			if (StringUtils.isEmpty(daikuanjinge)) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			double daikuanjingeDou = Double.parseDouble(daikuanjinge);

			// A total that parses to 0 counts as missing.
			if (daikuanjingeDou == 0) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			// Fund-only loans above the literal 120 cap are refused; the split watchers use the
			// same cap.
			if (daikuanjingeDou > 120) {
				ToastUtil.showToast(BrokerApplication.gApplication,
						"目前公积金最大贷款上限120万");
				return;
			}

			if (mMortgageMode.getKey() == 0) {
				// 按房价总额和贷款比例计算

				if (StringUtils.isEmpty(fangjiajinge)) {
					ToastUtil.showToast(this, "请先填写房价总额");
					return;
				}

				double fangjiajingeDou = Double.parseDouble(fangjiajinge);

				// A zero price fails with the over-total message, since any limit derived from it
				// would be 0.
				if (fangjiajingeDou == 0) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}

				// 根据房价总额和贷款比例算出可贷额度
				double zongjineAndBili = DoubleUtil.formatDouble2(fangjiajingeDou
						* 1.0 * (daikuanbili * 1.0 / 100));

				// Example: a price of 200 at key 60 gives a limit of 120, so a total of 121 is
				// refused.
				if (daikuanjingeDou > zongjineAndBili) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}
			}

			// 计算
			SyLoanModelVm loanModel = new SyLoanModelVm();
			loanModel.setType(0);
			loanModel.setLoanTotal(daikuanjingeDou);
			loanModel.setHouRate(lilv);
			loanModel.setLife(daikuannianxian);

			showResult(loanModel);
		} else if (btn_shangye.isChecked()) {

			String fangjiajinge = edt_fangjiazonge.getText().toString();
			String daikuanjinge = edt_daikuaizonge.getText().toString();

			int daikuanbili = mDaiKuanBiLi.getKey();
			int daikuannianxian = mMortgageYear.getKey();
			double lilv = temBusMortgageRate.getKey();

			if (StringUtils.isEmpty(daikuanjinge)) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			double daikuanjingeDou = Double.parseDouble(daikuanjinge);

			if (daikuanjingeDou == 0) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			if (mMortgageMode.getKey() == 0) {
				// 按房价总额和贷款比例计算

				if (StringUtils.isEmpty(fangjiajinge)) {
					ToastUtil.showToast(this, "请先填写房价总额");
					return;
				}

				double fangjiajingeDou = Double.parseDouble(fangjiajinge);

				if (fangjiajingeDou == 0) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}

				// 根据房价总额和贷款比例算出可贷额度
				double zongjineAndBili = DoubleUtil.formatDouble2(fangjiajingeDou
						* 1.0 * (daikuanbili * 1.0 / 100));

				if (daikuanjingeDou > zongjineAndBili) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}
			}

			// 计算
			SyLoanModelVm loanModel = new SyLoanModelVm();
			// The business rate also goes into houRate here; only the type value tells this model
			// apart from the fund-only one.
			loanModel.setType(1);
			loanModel.setLoanTotal(daikuanjingeDou);
			loanModel.setHouRate(lilv);
			loanModel.setLife(daikuannianxian);

			showResult(loanModel);
		} else if (btn_zuhe.isChecked()) {

			String fangjiajinge = edt_fangjiazonge.getText().toString();
			int daikuanbili = mDaiKuanBiLi.getKey();
			String daikuanjingezongji = edt_daikuaizonge.getText().toString();
			String gongjijindaikuanjinge = edt_gongjijindaikuan.getText()
					.toString();
			double gongjijinlilv = temAccMortgageRate.getKey();
			String shangyedaikuanjine = edt_shangyedaikuan.getText().toString();
			double shangyelilv = temBusMortgageRate.getKey();
			int daikuannianxian = mMortgageYear.getKey();

			if (StringUtils.isEmpty(daikuanjingezongji)) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			double daikuanjingezongjiDou = Double
					.parseDouble(daikuanjingezongji);

			if (daikuanjingezongjiDou == 0) {
				ToastUtil.showToast(this, "请填写贷款总额");
				return;
			}

			if (mMortgageMode.getKey() == 0) {

				if (StringUtils.isEmpty(fangjiajinge)) {
					ToastUtil.showToast(this, "请先填写房价总额");
					return;
				}

				double fangjiajingeDou = Double.parseDouble(fangjiajinge);

				if (fangjiajingeDou == 0) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}

				// 根据房价总额和贷款比例算出可贷额度
				double zongjineAndBili = DoubleUtil.formatDouble2(fangjiajingeDou
						* 1.0 * (daikuanbili * 1.0 / 100));

				if (daikuanjingezongjiDou > zongjineAndBili) {
					ToastUtil.showToast(this, "超出贷款总额");
					return;
				}

			}

			// 检查公积金和商业贷款
			double gongjijindaikuanjineDou = 0;

			double shangyedaikuanjineDou = 0;

			// An empty split field counts as 0.
			if (StringUtils.isEmpty(gongjijindaikuanjinge)) {
				gongjijindaikuanjineDou = 0;
			} else {
				gongjijindaikuanjineDou = Double
						.parseDouble(gongjijindaikuanjinge);
			}

			if (StringUtils.isEmpty(shangyedaikuanjine)) {
				shangyedaikuanjineDou = 0;
			} else {
				shangyedaikuanjineDou = Double.parseDouble(shangyedaikuanjine);
			}

			// At least one part must be non-zero.
			if (gongjijindaikuanjineDou == 0 && shangyedaikuanjineDou == 0) {
				ToastUtil.showToast(this, "请填写公积金贷款或者商业贷款");
				return;
			}

			// The fund part is limited to 120 even when the business watcher derived a larger fund
			// amount.
			if (gongjijindaikuanjineDou > 120) {
				ToastUtil.showToast(this, "目前公积金最大贷款上限120万");
				return;
			}

			// 公积金加商业贷款等于总贷款
			BigDecimal gongjiandaikuanAndshangye = BigDecimal.valueOf(gongjijindaikuanjineDou)
					.add(BigDecimal.valueOf(shangyedaikuanjineDou));

			// The parts must add up to exactly the total: more is refused here and less by the
			// next check. Example: a total of 150 with fund 100 and business 40 fails the equality
			// check.
			if (gongjiandaikuanAndshangye.compareTo(BigDecimal.valueOf(daikuanjingezongjiDou)) > 0) {
				ToastUtil.showToast(this, "公积金贷款总额和商业贷款总额大于总贷款总额");
				return;
			}

			if (gongjiandaikuanAndshangye.compareTo(BigDecimal.valueOf(daikuanjingezongjiDou)) != 0) {
				ToastUtil.showToast(this, "公积金贷款总额和商业贷款总额不等于总贷款总额");
				return;
			}

			// 计算
			SyLoanModelVm loanModel = new SyLoanModelVm();
			// Only the combined model carries separate amounts and rates for each part, along with
			// the overall total.
			loanModel.setType(2);
			loanModel.setLoanTotal(daikuanjingezongjiDou);
			loanModel.setHouLoanTotal(gongjijindaikuanjineDou);
			loanModel.setHouRate(gongjijinlilv);
			loanModel.setBusLoanTotal(shangyedaikuanjineDou);
			loanModel.setBusRate(shangyelilv);
			loanModel.setLife(daikuannianxian);

			showResult(loanModel);
		}

	}

	private void showResult(SyLoanModelVm loanModel) {
		// Hands the model to MorCalculatorResultActivity.show; this screen keeps its inputs.
		MorCalculatorResultActivity.show(this, loanModel);
	}

	@Override
	public void onClick(View v) {
		// Sends taps on the picker labels and the calculate button to their handlers. The
		// combined-loan rate labels open the same dialogs as the single-type rate labels.
		if (v == tv_jisuanfangshi) {
			showMortgageModes();
		} else if (v == tv_daikuanbili) {
			showDaiKuanBiLi();
		} else if (v == tv_daikuannianxian) {
			showNianXian();
		} else if (v == tv_daikuanlilv) {
			showShangYeDaiKuanLiLv();
		} else if (v == tv_gongjijin_daikuanlilv) {
			showGongJiJinDaiKuanLiLv();
		} else if (v == tv_gongjijinlilv) {
			showGongJiJinDaiKuanLiLv();
		} else if (v == tv_shangyelilv) {
			showShangYeDaiKuanLiLv();
		} else if (v == btn_jisuan) {
			calculation();
		}
	}

	@Override
	protected int getTitlebarResId() {
		// Supplies the calculator's own title bar layout to the base activity.
		return R.layout.titlebar_morcalculator;
	}

}
