// Stand-in for the Monkey X runtime. The game starts no HTTP request, so the listener has no member.
package com.RenveRex.GMQ_I15;

public interface c_IOnHttpRequestComplete {
}
