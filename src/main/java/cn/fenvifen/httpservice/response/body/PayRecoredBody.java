/*
 * Wraps the PayRecored list read from the reply key recordConsume.
 */
package cn.fenvifen.httpservice.response.body;

import java.util.List;

public class PayRecoredBody {
	List<PayRecored> recordConsume;

	public List<PayRecored> getRecordConsume() {
		return recordConsume;
	}
}
