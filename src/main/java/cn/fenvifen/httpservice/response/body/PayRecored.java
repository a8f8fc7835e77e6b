package cn.fenvifen.httpservice.response.body;

/**
 * One wallet record: recordType "recordRecharge" or "recordConsume"; occurTime is a timestamp
 * as text; subParts is the bit set of the parts bought.
 */
public class PayRecored {
	String actualMoney;
	String money;
	String occurTime;
	String productName;
	String recordType;
	String subParts;

	public String getActualMoney() {
		return actualMoney;
	}

	public String getMoney() {
		return money;
	}

	public String getOccurTime() {
		return occurTime;
	}

	public String getProductName() {
		return productName;
	}

	public String getRecordType() {
		return recordType;
	}

	public String getSubParts() {
		return subParts;
	}
}
