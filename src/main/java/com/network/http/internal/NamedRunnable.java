/*
 * Renames the running thread while execute runs and restores the old name in a finally block, even
 * when execute throws. run is final, so subclasses supply only execute.
 */
package com.network.http.internal;

/**
 * A Runnable that names its thread while it runs; the thread's old name comes back afterwards.
 */
public abstract class NamedRunnable implements Runnable
{
    private final String name;

    public NamedRunnable(String name)
    {
        this.name = name;
    }

    @Override
    public final void run()
    {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try
        {
            execute();
        }
        finally
        {
            thread.setName(oldName);
        }
    }

    protected abstract void execute();
}
