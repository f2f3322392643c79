package com.ch.chsdk.callback;

/**
 * A reply of the core's server: the body on success, the status of a failed request.
 */
public interface HttpDataCallBack {
	
	public void HttpSuccess(String _result);
	
	public void HttpFail(int ErrCode);
}
