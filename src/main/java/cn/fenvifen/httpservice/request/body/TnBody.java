/*
 * Describes a payment order by amount, currency, payment scheme and transaction type; the nested
 * interfaces supply string constants whose names match the last three fields. Nothing ties the
 * fields to those constants, so any string can be set.
 */
package cn.fenvifen.httpservice.request.body;

public class TnBody {
    
    /**
     * Payment scheme codes to pass as paymentSchema.
     */
    public interface PaySchema {
        String ALIPAY = "APMP" ; /**支付宝认证*/
        String WXPAY = "WX";  /**微信认证*/
    }
    
    /**
     * Currency codes to pass as orderCurrency.
     */
    public interface Currency {
        // 美金
        String USD = "USD";
        // 人民币
        String CNY = "CNY";
    }
    
    /**
     * Transaction type codes to pass as transType.
     */
    public interface TransType{
        // 商家申请支付
        String MER = "MER";
        // 消费者申请支付
        String PURC = "PURC";
    }

    /**
     * Stored as a double, with no rounding or scale applied here.
     */
    double orderAmount ;
    String orderCurrency ;
    String paymentSchema ;
    String transType ;
    
    public TnBody() {
    }
    
    /**
     * Parameters follow the field order; the three strings are positional, so passing them out of
     * order is not caught.
     */
    public TnBody(double orderAmount, String orderCurrency, String paymentSchema, String transType) {
        this.orderAmount = orderAmount;
        this.orderCurrency = orderCurrency;
        this.paymentSchema = paymentSchema;
        this.transType = transType;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public String getPaymentSchema() {
        return paymentSchema;
    }

    public void setPaymentSchema(String paymentSchema) {
        this.paymentSchema = paymentSchema;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
