/*
 * Builds the extra Intents that go with payment requests, using fixed extra names, and reports
 * which payment channel the proxy is set to. The SMS and billing-index builders return null when
 * they have nothing to send, while the two multi-field builders always return an Intent. The
 * channel checks fetch the channel string from IXProxy on every call and compare it with fixed
 * codes.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixbevan.pay.IXProxy;

public class ExtraIntent {

	public static Intent getIXSmsPayExtraIntent(boolean isAuto, String mCodeNumber) {
		Intent extra = null;
		// Both conditions are needed. With an empty code or isAuto false the method returns null,
		// so callers must accept a missing extra.
		if (!TextUtils.isEmpty(mCodeNumber) && isAuto) {
			extra = new Intent();
			extra.putExtra("ixbevan_smspay", true);
			extra.putExtra("ixbevan_smspayCode", mCodeNumber);
		}
		return extra;
	}

	public static Intent getD2UcExtraIntent(String billingIndex) {
		Intent extra = null;
		// Sets only the smspayCode extra, without the smspay flag. An empty index yields null.
		if (!TextUtils.isEmpty(billingIndex)) {
			extra = new Intent();
			extra.putExtra("ixbevan_smspayCode", billingIndex);
		}
		return extra;
	}

	public static Intent getD2baiduExtraIntent(String propsId, String title, String dKPropsId,
		String dKCode, String dKDest, String dKChannelNum, String cmmmPayCode,
		String cmgbBillingIndex, String ybkKey, String ybkPayCode) {

		// Always returns an Intent, and null arguments are stored as null extras rather than
		// skipped.
		Intent extra = new Intent();
		extra.putExtra("d2baidu_gamePropsInfo_propsId", propsId);
		extra.putExtra("d2baidu_gamePropsInfo_title", title);

		extra.putExtra("d2baidu_dkCmmmData_propsId", dKPropsId);
		extra.putExtra("d2baidu_dkCmmmData_code", dKCode);
		extra.putExtra("d2baidu_dkCmmmData_dest", dKDest);
		extra.putExtra("d2baidu_dkCmmmData_channleNum", dKChannelNum);

		extra.putExtra("d2baidu_cmmm_payCode", cmmmPayCode);
		extra.putExtra("d2baidu_cmgb_billingIndex", cmgbBillingIndex);

		extra.putExtra("d2baidu_DKCMYBKData_ybkKey", ybkKey);
		extra.putExtra("d2baidu_DKCMYBKData_payCode", ybkPayCode);

		return extra;
	}

	public static Intent getD2baiduPXExtraIntent(String propsId, String title, String dKPropsId,
		String dKCode, String dKDest, String dKChannelNum, String ybkKey, String ybkPayCode) {

		// Same keys as getD2baiduExtraIntent, minus the cmmm pay code and the cmgb billing index.
		Intent extra = new Intent();
		extra.putExtra("d2baidu_gamePropsInfo_propsId", propsId);
		extra.putExtra("d2baidu_gamePropsInfo_title", title);
		extra.putExtra("d2baidu_dkCmmmData_propsId", dKPropsId);
		extra.putExtra("d2baidu_dkCmmmData_code", dKCode);
		extra.putExtra("d2baidu_dkCmmmData_dest", dKDest);
		extra.putExtra("d2baidu_dkCmmmData_channleNum", dKChannelNum);
		extra.putExtra("d2baidu_DKCMYBKData_ybkKey", ybkKey);
		extra.putExtra("d2baidu_DKCMYBKData_payCode", ybkPayCode);

		return extra;
	}

	public static boolean isBaiduDjChannel(Activity activity) {
		String mPayChannel = IXProxy.getInstance().getPayChannel(activity);
		// The constant is the receiver of equals, so a null channel yields false rather than
		// throwing.
		return "d2bdzs".equals(mPayChannel)
				|| "d2bd91".equals(mPayChannel)
				|| "d2bddk".equals(mPayChannel)
				|| "d2bdtb".equals(mPayChannel);
	}

	public static boolean isBaiduPXDjChannel(Activity activity) {
		String mPayChannel = IXProxy.getInstance().getPayChannel(activity);
		return "d2bdpxzs".equals(mPayChannel)
				|| "d2bdpx91".equals(mPayChannel)
				|| "d2bdpxdk".equals(mPayChannel)
				|| "d2bdpxtb".equals(mPayChannel);
	}

	public static boolean isD2UCChannel(Activity activity) {
		String mPayChannel = IXProxy.getInstance().getPayChannel(activity);
		return "d2uc".equals(mPayChannel);
	}
	
	public static boolean isD2KugouChannel(Activity activity) {
		String mPayChannel = IXProxy.getInstance().getPayChannel(activity);
		return "d2kugou".equals(mPayChannel);
	}

}
