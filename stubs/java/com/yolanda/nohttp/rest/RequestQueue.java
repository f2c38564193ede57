// Stand-in for NoHttp's request queue: a plain holder; nothing is queued through it.
package com.yolanda.nohttp.rest;

public class RequestQueue {
}
