/*
 * Fetches a joke off the UI thread for the sign activity that owns the parent task and stores the
 * reply in its jokeResult. It posts message 1 to that activity's handler only when the reply is
 * non-null with state "1".
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.service.UserService;

class JokesThread extends Thread {
    final UserSignTask parent;

    JokesThread(UserSignTask userSignTask) {
        super();
        parent = userSignTask;
    }

    @Override
    public void run() {
        parent.activity.jokeResult = UserService.SendJokes("");
        if (parent.activity.jokeResult != null
                && parent.activity.jokeResult.state.equals("1")) {
            parent.activity.handler.sendEmptyMessage(1);
        }
    }
}
