/*
 * Request body holding only a phone number, given to its constructor.
 */
package cn.fenvifen.httpservice.request.body;

public class CheckPhoneBody {
    String phoneNumber;

    public CheckPhoneBody(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
