/*
 * Resource ids gathered under lower-case nested classes named like the R class's groups, so other
 * modules can write AndroidResource.string.cancel much as they would write R.string.cancel. Only
 * the string group is filled here: each of its fields copies the matching R.string id when that
 * nested class is first initialized. The other groups have no initializer, so every field in them
 * holds 0 until code elsewhere assigns it. The fields are public, static and not final, so any
 * caller can overwrite any of them.
 */
package com.obmebex.lib.payment;

import com.obmebex.gdx.proguard.CrossModuleClass;
import com.obmebex.lib.sdk.R;

/**
 * A nested class does not inherit the interfaces of its enclosing class, so each group below
 * implements the marker interface again.
 */
public class AndroidResource implements CrossModuleClass {

	/**
	 * Layout ids; each stays 0 until assigned from outside, since none has an initializer.
	 */
	public static class layout implements CrossModuleClass {
		public static int fragment_payment_login;
		public static int fragment_payment_pay;
		public static int component_payment_pay_list_item;
	}

	/**
	 * View ids; like the layout group these are 0 until code elsewhere sets them.
	 */
	public static class id implements CrossModuleClass {
		public static int txt_phone_number;
		public static int txt_sms_code;
		public static int btn_sms_code;
		public static int btn_register;
		public static int btn_back;
		public static int protocol_txt;
		public static int protocol_checkbox;
		public static int listview_pay;
		public static int root;
		public static int name;
		public static int discount;
		public static int price;
		public static int user;
		public static int alipay;
		public static int wechat;
		public static int wechat_qr;
		public static int panel_third_party;
		public static int error_hint;
		public static int check_box;
		public static int login_out;
		public static int oppo;
		public static int huawei;
	}

	/**
	 * Ids are copied from R.string once, when this class is initialized; later changes to the
	 * field do not touch R, and R is not read again.
	 */
	public static class string implements CrossModuleClass {
		public static int check_login_out = R.string.check_login_out;
		public static int cancel = R.string.cancel;
		public static int confirm = R.string.confirm;
		public static int login_out_success = R.string.login_out_success;
		public static int login_out_failure = R.string.login_out_failure;

		public static int retrieving_purchased_products = R.string.retrieving_purchased_products;
		public static int login_error_network = R.string.login_error_network;
		public static int payment_error_server_validation = R.string.payment_error_server_validation;
		public static int payment_error_product_unavailable = R.string.payment_error_product_unavailable;
		public static int payment_error_user_cancel_payment = R.string.payment_error_user_cancel_payment;
		public static int payment_error_not_authorized = R.string.payment_error_not_authorized;
		public static int payment_error_service_unavailable = R.string.payment_error_service_unavailable;
		public static int payment_error_ban = R.string.payment_error_ban;
		public static int payment_error_payment = R.string.payment_error_payment;
		public static int payment_error_parameter = R.string.payment_error_parameter;
		public static int payment_error_invalid_wechat_account = R.string.payment_error_invalid_wechat_account;
		public static int payment_error_other = R.string.payment_error_other;
		public static int starting_purchase = R.string.starting_purchase;
		public static int verifying_purchase = R.string.verifying_purchase;
		public static int already_pay_for_product = R.string.already_pay_for_product;

		public static int sending_sms_code = R.string.sending_sms_code;
		public static int login_error_sms = R.string.login_error_sms;
		public static int phone_number_not_consistent = R.string.phone_number_not_consistent;
		public static int get_sms_code_again = R.string.get_sms_code_again;
		public static int register_phone_number_error = R.string.register_phone_number_error;
		public static int login_in_progress = R.string.login_in_progress;
		public static int get_sms_code = R.string.get_sms_code;
		public static int send_sms_code = R.string.send_sms_code;
		public static int login_success = R.string.login_success;
		public static int payment_error_network = R.string.payment_error_network;
		public static int login_error_user_cancel = R.string.login_error_user_cancel;
		public static int login_error_device_limit_namibox = R.string.login_error_device_limit_namibox;
		public static int login_error_device_limit = R.string.login_error_device_limit;
		public static int login_error_invalid_account = R.string.login_error_invalid_account;
		public static int login_error_other = R.string.login_error_other;
		public static int get_sms_code_failure = R.string.get_sms_code_failure;
	}

	/**
	 * Animation ids; 0 until assigned.
	 */
	public static class anim implements CrossModuleClass {
		public static int activity_fade_out;
		public static int activity_fade_in;
	}

	/**
	 * Color ids; 0 until assigned.
	 */
	public static class color implements CrossModuleClass {
		public static int white;
		public static int payment_light_orange;
	}
	
	/**
	 * Drawable ids; 0 until assigned.
	 */
	public static class drawable implements CrossModuleClass {
		public static int btn_smscode_active;
		public static int rect_grey;
	}

}
