/*
 * Extracts a zip archive into a folder on a shared thread pool and reports the outcome through a
 * callback. The callback runs on the worker thread: STATUS_COMPLETE after every entry is written
 * and the archive is closed, and STATUS_FAILURE if any exception occurs. The progress argument is
 * 0 in both cases.
 */
package com.talsara.rn.rncommon.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 解压缩文件
 */
public final class ZipFileUtil {
	
	private static final int BUFF_SIZE = 1024;
	/**
	 * The cached pool reuses idle threads and creates new ones for concurrent extractions.
	 */
	private static ExecutorService mExecutor = Executors.newCachedThreadPool();

	public interface UnZipProgress {
		int STATUS_COMPLETE = 0;
		int STATUS_FAILURE = 1;

		/**
		 * 返回解压缩文件进度
		 * @param status 状态
		 * @param progress 进度
		 */
		void progress(int status, int progress);
	}

	public static void unzipFile(File zipFile, String folderPath, UnZipProgress unZipProgress) {
		// Returns immediately, and the callback gives the only signal of the result.
		mExecutor.execute(new UnZipTask(zipFile, folderPath, unZipProgress));
	}

	private static class UnZipTask implements Runnable {
		private File mZipFile;
		private String mFolderPath;
		private UnZipProgress mUnZipProgress;

		UnZipTask(File zipFile, String folderPath, UnZipProgress unZipProgress) {
			mZipFile = zipFile;
			mFolderPath = folderPath;
			mUnZipProgress = unZipProgress;
		}

		public void unzipFile(File zipFile, String folderPath) throws ZipException, IOException {
			File desDir = new File(folderPath);
			if (!desDir.exists()) {
				desDir.mkdirs();
			}
			ZipFile zf = new ZipFile(zipFile);
			try {
			for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry entry = ((ZipEntry)entries.nextElement());
				// Directory entries are skipped. Folders are created on demand from each file's
				// parent path below.
				if (entry.isDirectory()) {// 目录
					continue;
				}
				InputStream in = zf.getInputStream(entry);
				String str = folderPath + File.separator + entry.getName();
				str = new String(str.getBytes(), "utf-8");
				File desFile = new File(str);
				// 拒绝解压到目标目录之外的条目
				if (!desFile.getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) {
					// Both streams are closed before throwing, and run() then reports
					// STATUS_FAILURE. Entries written before this one stay on disk.
					in.close();
					zf.close();
					throw new ZipException("Illegal zip entry: " + entry.getName());
				}
				if (!desFile.exists()) {
					File fileParentDir = desFile.getParentFile();
					if (!fileParentDir.exists()) {
						fileParentDir.mkdirs();
					}
					desFile.createNewFile();
				}
				OutputStream out = null;
				try {
				// FileOutputStream truncates an existing file, so extracting again overwrites
				// earlier output.
				out = new FileOutputStream(desFile);
				byte buffer[] = new byte[BUFF_SIZE];
				int realLength;
				// read returns -1 at the end of the entry, which ends the copy.
				while ((realLength = in.read(buffer)) > 0) {
					out.write(buffer, 0, realLength);
				}
				} finally {
					try {
						in.close();
					} finally {
						if (out != null) {
							out.close();
						}
					}
				}
			}
			} finally {
				zf.close();
			}
			// Reached only when every entry succeeded. Any exception skips this and is reported as
			// failure in run().
			if (null != mUnZipProgress) {
				mUnZipProgress.progress(UnZipProgress.STATUS_COMPLETE, 0);
			}
		}

		@Override
		public void run() {
			try {
				unzipFile(mZipFile, mFolderPath);
			} catch (Exception e) {
				if (null != mUnZipProgress) {
					mUnZipProgress.progress(UnZipProgress.STATUS_FAILURE, 0);
				}
				e.printStackTrace();
			}
		}
	}
}
