// Stands for com.badlogic.gdx.utils.Timer; a_2 stands for Timer.Task.
package com.badlogic.gdx.utils;

public class p0 extends Timer {
    public Task d(Task task, float delaySeconds) {
        return scheduleTask(task, delaySeconds);
    }

    public abstract static class a_2 extends Task {
    }
}
