/*
 * Runnable that calls the owner fragment's refreshMessages when run.
 */
package com.cylezo.credit.credit.fragment;

class MessageRefreshTask implements Runnable {
    final MessageFragment owner;

    MessageRefreshTask(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshMessages();
    }
}
