/*
 * Adds nothing to PageBody; its explicit empty constructor relies on PageBody's no-argument one.
 */
package cn.fenvifen.httpservice.request.body;

public class PayProductDetailsBody extends PageBody{

    public PayProductDetailsBody(){

    }
}
