// Stand-in for the Facebook SDK's share content base: common type of what a ShareDialog shows.
package com.facebook.share.model;

public abstract class ShareContent {

    ShareContent() {
    }
}
