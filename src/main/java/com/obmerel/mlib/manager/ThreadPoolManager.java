/*
 * Runs submitted FutureTasks on a thread pool, feeding them through a blocking deque that one
 * long-lived dispatcher drains. execute puts a task on the deque, either at once or after a Timer
 * delay. The dispatcher, started by the private constructor on one of the pool's own threads,
 * takes each task in turn and hands it to the pool. When both the pool and its small queue are
 * full, the rejection handler puts the task back on the deque, so it is retried later.
 */
package com.obmerel.mlib.manager;

import com.galvirio.base.utils.ALog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static final String TAG = ThreadPoolManager.class.getSimpleName();

    /**
     * 双端的阻塞队列 ，存放外界接收过来的任务
     */
    private LinkedBlockingDeque<Future<?>> service = new LinkedBlockingDeque<>();

    /**
     * 拒绝策略
     */
    private RejectedExecutionHandler handler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

            try {
                // The rejected Runnable is wrapped in a new FutureTask with a null result, so the
                // dispatcher's cast to FutureTask still holds when it takes it again.
                service.put(new FutureTask<>(r,null));

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 自定义线程池 ，用于执行任务
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4, 10, 10, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(4),handler);

    /**
     * 单例设计模式 饿汉模式
     */
    private static ThreadPoolManager threadPoolManager=new ThreadPoolManager();

    public static ThreadPoolManager getInstance(){
        return threadPoolManager;
    }

    private ThreadPoolManager() {
        // Instance fields, runnable included, are set before this body runs even though declared
        // below it, so the dispatcher starts as soon as the singleton is built.
        threadPoolExecutor.execute(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                FutureTask task = null;
                try {
                    ALog.e(TAG, "队列中等待数量："+service.size());
                    // take blocks until a task arrives. An interrupt leaves task null, which is
                    // skipped before the loop waits again.
                    task = (FutureTask) service.take();
                    ALog.e(TAG, "线程池中线程的数量："+threadPoolExecutor.getPoolSize());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (task != null) {
                    threadPoolExecutor.execute(task);
                }
            }
        }
    };

    public <T> void execute(FutureTask<T> futureTask, Object delayTime){
        if(futureTask == null) return;
        // delayTime is cast straight to long, so it must be a Long in milliseconds, and null means
        // no delay. Each delayed call starts its own Timer thread, which is cancelled once the
        // task is queued.
        if (delayTime!=null) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        service.put(futureTask);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        timer.cancel();
                    }
                }
            }, (long) delayTime);
        } else {
            try {
                service.put(futureTask);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
