// Stand-in for the app server (see StubServer): an API error, sent as a BaseResponse envelope
// {"error_code":code,"data":null,"error":message} with the given HTTP status.
package stubserver;

final class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    // error_code values; 10000 (success), 10002 and 10009 are the app's own (BaseResponse.kt),
    // 10039 is the app's "coupon expired"; the rest are this stand-in's and listed in README-fields.md.
    static final int BAD_REQUEST = 10001;
    static final int INVALID_TOKEN = 10002;
    static final int BAD_ENCRYPTION = 10003;
    static final int NOT_FOUND = 10004;
    static final int WRONG_PASSWORD = 10005;
    static final int EMAIL_TAKEN = 10006;
    static final int EMAIL_UNKNOWN = 10007;
    static final int LOGIN_REQUIRED = 10008;
    static final int INVALID_GUEST_TOKEN = 10009;
    static final int BAD_EMAIL = 10010;
    static final int BAD_PASSWORD = 10011;
    static final int VERIFICATION_UNKNOWN = 10012;
    static final int VERIFICATION_PENDING = 10013;
    static final int GOOGLE_TOKEN = 10014;
    static final int NEEDS_EMAIL = 10015;
    static final int USER_MISMATCH = 10016;
    static final int HAS_EMAIL = 10017;
    static final int RESET_NOT_VERIFIED = 10018;
    static final int GOOGLE_LINK = 10019;
    static final int NODE_UNKNOWN = 10020;
    static final int PROTOCOL_UNSUPPORTED = 10021;
    static final int VIP_REQUIRED = 10022;
    static final int NO_FREE_DATA = 10023;
    static final int NO_TRIAL_TIME = 10024;
    static final int SESSION_UNKNOWN = 10025;
    static final int PRODUCT_UNKNOWN = 10030;
    static final int ORDER_UNKNOWN = 10031;
    static final int PURCHASE_INVALID = 10032;
    static final int PURCHASE_USED = 10033;
    static final int COUPON_IN_USE = 10037;
    static final int COUPON_UNKNOWN = 10038;
    static final int COUPON_EXPIRED = 10039;
    static final int INVITE_CODE_UNKNOWN = 10040;
    static final int INVITE_OWN_CODE = 10041;
    static final int INVITE_ALREADY = 10042;
    static final int FEEDBACK_INVALID = 10050;
    static final int LOG_INVALID = 10051;

    final int httpStatus;
    final int code;

    ApiException(int code, String message) {
        this(200, code, message);
    }

    ApiException(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }
}
