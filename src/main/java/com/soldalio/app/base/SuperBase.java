/*
 * Common root that makes each model and presenter expose a contract object.
 */
package com.soldalio.app.base;

public abstract class SuperBase<CONTRACT>{
    public abstract CONTRACT getContract();     //方便相互通信
}
