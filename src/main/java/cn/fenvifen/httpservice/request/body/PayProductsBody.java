/*
 * Carries no fields; only an explicit empty public constructor is declared.
 */
package cn.fenvifen.httpservice.request.body;

public class PayProductsBody {

    public PayProductsBody(){

    }
}
