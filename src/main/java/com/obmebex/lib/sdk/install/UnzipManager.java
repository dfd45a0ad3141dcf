/*
 * Extracts a zip archive into a directory on one background thread per task and reports progress,
 * success or failure through an optional callback. unzip builds an UnzipTask and starts it. The
 * task adds itself to the shared tasks list, where getUnzippingTask can find it by the zip's
 * absolute path, and leaves the list on failure, success or cancel. A successful run deletes the
 * source zip. Cancelling interrupts the worker, which checks between entries and between buffer
 * reads; an interrupted run that hits no I/O error never calls finish, so no callback fires.
 */
package com.obmebex.lib.sdk.install;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipManager {
	private static UnzipManager sInstance;

	/**
	 * The lock is needed because worker threads and callers both use this list. getUnzippingTask
	 * locks the list itself while iterating, as a synchronizedList requires.
	 */
	private List<UnzipTask> tasks = Collections.synchronizedList(new ArrayList<UnzipTask>());

	public interface UnzipCallback {
		void onSuccess();

		void onFailure(Exception e);

		void onProgress(int percentage);
	}
	
	public class UnzipTask {
		private File zipFile;
		
		private File unzipDir;

		private UnzipCallback callback;

		private Thread unzipThread;

		/**
		 * finish writes finished and error, and setCallback reads them, both under the task's
		 * monitor, so the result is delivered whichever of the two happens first.
		 */
		private boolean finished;

		private IOException error;

		public UnzipTask(File zipFile, File unzipDir) {
			this.zipFile = zipFile;
			this.unzipDir = unzipDir;
		}

		public File getZipFile() {
			return zipFile;
		}

		public File getUnzipDir() {
			return unzipDir;
		}

		public void start() {
			UnzipManager.this.tasks.add(this);

			unzipThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						ZipInputStream inputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
						try {
							int freeBytes = 0;

							// This is resolved once, so each entry's canonical path is compared
							// against the same string.
							String canonicalUnzipDir = unzipDir.getCanonicalPath();

							ZipEntry entry;
							byte[] buffer = new byte[8192];
							while ((entry = inputStream.getNextEntry()) != null) {
								if (Thread.currentThread().isInterrupted()) {
									break;
								}

								// skip entries that try to escape the target directory
								File file = new File(unzipDir, entry.getName());
								if (!isInsideDirectory(file, canonicalUnzipDir)) {
									continue;
								}
								// For a file entry the parent directory is created, because a zip
								// need not list directory entries before the files inside them. A
								// failed mkdirs throws an IOException, which aborts the whole
								// extraction and reaches onFailure.
								File dir = entry.isDirectory() ? file : file.getParentFile();

								if (!dir.isDirectory() && !dir.mkdirs()) {
									throw new FileNotFoundException("Failed to ensure directory: " +
																	dir.getAbsolutePath());
								}

								if (entry.isDirectory()) {
									continue;
								}

								FileOutputStream outputStream = new FileOutputStream(file);

								try {
									int count;
									// read returns -1 at the end of the current entry, not at the
									// end of the archive.
									while ((count = inputStream.read(buffer)) != -1) {
										if (Thread.currentThread().isInterrupted()) {
											break;
										}

										outputStream.write(buffer, 0, count);

										// progress is estimated from the compressed share of the zip file
										long compressedSize = entry.getCompressedSize();
										long size = entry.getSize();
										// Uncompressed bytes are scaled back to compressed bytes,
										// so the total grows toward zipFile.length(). For example,
										// an entry of size 10000 compressed to 2500 adds
										// 8192*2500/10000 = 2048 for a full buffer. When either
										// size is not positive, the raw count is used instead.
										freeBytes += (compressedSize > 0 && size > 0) ? count * compressedSize / size : count;
										// The percentage is measured against the whole archive
										// file, which also holds headers, so it can end below 100.
										int percentage = (int) ((float) freeBytes / (float) zipFile.length() * 100);

										if (callback != null) {
											callback.onProgress(percentage);
										}
									}
								} finally {
									outputStream.close();
								}
							}
						} finally {
							inputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
						// The task is removed before finish, so code reacting to onFailure no
						// longer finds it through getUnzippingTask.
						UnzipManager.this.tasks.remove(UnzipTask.this);
						finish(e);
						return;
					}

					// After a cancel, the zip is kept and no callback fires; cancel has already
					// removed the task from the list.
					if (!Thread.currentThread().isInterrupted()) {
						zipFile.delete();
						UnzipManager.this.tasks.remove(UnzipTask.this);
						finish(null);
					}
				}
			});

			unzipThread.start();
		}

		public void cancel() {
			if (unzipThread != null) {
				unzipThread.interrupt();
			}

			// The task is removed at once, while the worker may keep running until its next
			// interrupt check.
			UnzipManager.this.tasks.remove(this);
		}

		/** The task starts before its caller hands it the callback: one that ends first reports once it is set. */
		public synchronized void setCallback(UnzipCallback callback) {
			this.callback = callback;
			if (finished) {
				report();
			}
		}

		private synchronized void finish(IOException error) {
			finished = true;
			this.error = error;
			report();
		}

		/**
		 * Only finish and setCallback call this, both holding the monitor, so the callback runs on
		 * the worker thread or on the thread that called setCallback.
		 */
		private void report() {
			if (callback != null && error == null) {
				callback.onSuccess();
			} else if (callback != null) {
				callback.onFailure(error);
			}
		}

		private boolean isInsideDirectory(File file, String canonicalDir) throws IOException {
			String canonicalPath = file.getCanonicalPath();
			// Adding the separator stops /a/out from matching /a/output. The equality check admits
			// the target directory itself.
			String prefix = canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator;
			return canonicalPath.equals(canonicalDir) || canonicalPath.startsWith(prefix);
		}
	}

	public UnzipTask unzip(File zipFile, File unzipDir) {
		UnzipTask task = new UnzipTask(zipFile, unzipDir);
		task.start();
		return task;
	}

	public UnzipTask getUnzippingTask(File zipFile) {
		synchronized (tasks) {
			for (UnzipTask task : tasks) {
				// Absolute paths are compared, not canonical ones, so two different spellings of
				// the same file do not match.
				if (task.getZipFile().getAbsolutePath().equals(zipFile.getAbsolutePath())) {
					return task;
				}
			}
		}
		return null;
	}

	public static UnzipManager getsInstance() {
		// The single shared manager is created on the first call.
		if (sInstance == null) {
			sInstance = new UnzipManager();
		}
		return sInstance;
	}
}
