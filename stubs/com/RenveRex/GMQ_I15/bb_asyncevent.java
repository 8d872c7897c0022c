// Stand-in for the Monkey X runtime: the async event pump.
package com.RenveRex.GMQ_I15;

public class bb_asyncevent {
    // The game starts no HTTP request, so there is never an event to run.
    public static int g_UpdateAsyncEvents() {
        // Unlike Monkey X, which runs the callbacks of finished async operations here, this stub
        // runs none.
        return 0;
    }
}
