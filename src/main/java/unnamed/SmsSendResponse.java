package unnamed;

/** The answer to an SMS code request (/login_api/sms/send): data.tips when a picture code is wanted. */
public class SmsSendResponse extends ApiResponse4 {
}
