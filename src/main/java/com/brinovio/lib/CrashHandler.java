/*
 * Records uncaught exceptions to a trace file on external storage, then hands them on to the
 * handler that was installed before. init must run first: it saves the previous default handler,
 * installs this one for all threads, and keeps the context needed to read the app version. Each
 * crash writes one file named from the crash time, holding app, OS and device details followed by
 * the stack trace.
 */
package com.brinovio.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常捕获
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
	 /** 第一步：声明CrashHandler自身类对象 **/
	 private static CrashHandler instance = new CrashHandler();
    /** 第二步：使用默认的收集器**/
	private static Thread.UncaughtExceptionHandler defaultHandler;
	private static final String TAG = "BrinovioCrashHandler";
	private static final boolean ENABLED = true;
	private static final String CRASH_DIR_NAME = "crash";
	/**
	 * Computed once when the class loads, under the external storage root.
	 */
	private static final String CRASH_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + CRASH_DIR_NAME;
	private static final String TRACE_SUFFIX = ".trace";
	private Context context;

	/** 第三步：声明一个为空的构造函数 **/
	private CrashHandler() {

	}

	/** 第四步：使用单例模式获取CrashHandler对象 **/
	public static CrashHandler getInstance(){
		return instance;
	}

	/** 第五步：注册到当前线程的未捕获异常收集器上 */
	public void init(Context ctx){
		//获取系统默认的异常处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		//将该CrashHandler实例设置为默认异常处理器
		Thread.setDefaultUncaughtExceptionHandler(this);

		// The application context is kept so the handler does not hold on to a shorter-lived
		// context.
		if (ctx != null)
			context = ctx.getApplicationContext();

	}
	/**
	 * 当UncaughtException发生时会先回到这个函数执行
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		/** 第七步：收集信息，整体程序结束。 **/
		//收集异常信息，并保存在本地
		try {
			// Write errors are printed and swallowed so the exception still reaches the previous
			// handler.
			writeCrashLog(ex);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ex.printStackTrace();
		
		// Without a previous handler, the exception stops here after being printed.
		if(defaultHandler!=null) {
            //将未捕获异常交由系统默认的处理器去处理，则程序会崩溃
			defaultHandler.uncaughtException(thread, ex);
		}
	}
    
	/**
	 * 将异常log写入sd上
     * @param ex 异常类对象
	 * @throws IOException
	 * @throws PackageManager.NameNotFoundException
     */
	private void writeCrashLog(Throwable ex) throws IOException, PackageManager.NameNotFoundException
	{
		// No file is written if init never received a context or external storage is not mounted.
		if(context==null)
			return;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			return;

		File dir = new File(CRASH_DIR);
		if (!dir.exists())
			dir.mkdirs();
		long curTime=System.currentTimeMillis();
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time=sf.format(new Date(curTime));
		// The name is "crash" + time + ".trace" inside the crash directory. FileWriter truncates,
		// so a second crash within the same second replaces the file.
		File file = new File(CRASH_DIR + File.separator + CRASH_DIR_NAME + time + TRACE_SUFFIX);
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		pw.println(time);
		PackageInfo pi = context.getPackageManager().getPackageInfo(
				context.getPackageName(), PackageManager.GET_ACTIVITIES);
		pw.println("App Version:" + pi.versionName + "_" + pi.versionCode);
		pw.println("OS version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
		pw.println("Vendor:" + Build.MANUFACTURER);
		pw.println("Model:" + Build.MODEL);
		pw.println("CPU ABI:" + Build.CPU_ABI);
		ex.printStackTrace(pw);
		pw.close();
	}
}
