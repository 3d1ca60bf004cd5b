/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment host that is not rebuilt
 * here: the base of the requests sent to the WeChat app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
