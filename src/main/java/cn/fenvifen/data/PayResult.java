/*
 * Mutable holder for a payment outcome: state, order number, payment schema and error detail. Each
 * field is a plain string with a getter and setter and no checks, so any of them stays null until
 * it is set.
 */
package cn.fenvifen.data;

public class PayResult {
    String state;
    String orderNum;
    String paymentSchema;
    String errorDetail;

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPaymentSchema() {
        return paymentSchema;
    }

    public void setPaymentSchema(String paymentSchema) {
        this.paymentSchema = paymentSchema;
    }

    public String getState() {
        return state;
    }

    /**
     * The parameter is named errorCode but it is stored as state, and getState returns it.
     */
    public void setState(String errorCode) {
        this.state = errorCode;
    }
}
