/*
 * Produces growing retry delays: each getInterval call adds step until it reaches max, then keeps
 * returning max. For example, step 2 and max 5 give 2, 4, 5, 5. The count never resets, and
 * synchronized lets threads share one instance.
 */
package com.star.union.network.policy;

public class RetryPolicy {
    private int step;
    private int max;
    private int current = 0;

    public RetryPolicy(int step, int max) {
        this.step = step;
        this.max = max;
    }

    public synchronized int getInterval() {
        if (current < max) {
            current += step;
        }

        if (current >= max) {
            current = max;
        }
        return current;
    }

}
