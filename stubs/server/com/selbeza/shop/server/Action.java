// Backend replacement (stand-in for the app's server, test scope): one backend action.
package com.selbeza.shop.server;

/** One backend action: the return value is the whole reply body (already in its envelope, see Reply). */
public interface Action {
    Object handle(Req r) throws Exception;
}
