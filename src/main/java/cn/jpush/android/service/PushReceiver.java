/*
 * Receives system and SDK broadcasts and routes each by its action string to the push service,
 * package reports, downloads, notifications, toasts or network-state handling. `onReceive` first
 * requires `InitChecker.isReady` and a non-null action, then compares the action against entries
 * of `STRINGS`. Most branches hand work to `ServiceInterface`, `DownloadHelper`,
 * `ConditionChecker` or `ApiHelper` instead of doing it inline. The static `pendingDownloadTask`
 * and `TimeoutTask.networkConnected` are process-wide state shared with those classes; this
 * receiver reads the first and writes the second.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.InitChecker;
import cn.jpush.android.api.ApiHelper;
import cn.jpush.android.data.ConditionChecker;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.DownloadedMessage;
import cn.jpush.android.data.NotificationData;
import cn.jpush.android.data.PackageRecords;
import cn.jpush.android.util.DownloadHelper;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.ProcessUtil;
import cn.jpush.android.util.ReceiverUtil;
import cn.jpush.android.util.StringUtil;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Lookup table of 47 strings built once in the static initializer; action names, extra keys
	 * and message text in `onReceive` are all read from it by index.
	 */
	private static final String[] STRINGS;
	/**
	 * Process-wide slot read by the network-connected branch, which passes any non-null task to
	 * `ApiHelper.resumeTask`; this receiver never clears it after resuming.
	 */
	public static DownloadTask pendingDownloadTask;

	// Decodes the XOR-obfuscated string table.
	static {
		// Each pass of the outer loop turns one `encoded` string into `table[index]`; `next` then
		// picks the following slot, from the default case (slot 0) through case 45 (slot 46), and
		// that last case exits the loop.
		String[] table = new String[47];
		int index = 0;
		String encoded = "";
		int next = -1;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int ready;
			// A string of length 0 or 1 starts with `ready` set to 1, so it goes straight to
			// storage without entering the per-character loop.
			if (length <= 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// The key depends only on the character's position modulo 5, so positions
						// 0, 5, 10 and so on all share one key; XOR with the same key restores the
						// original character, which is how this loop decodes.
						switch (keyPos % 5) {
							case 0:
								key = 36;
								break;
							case 1:
								key = 70;
								break;
							case 2:
								key = 82;
								break;
							case 3:
								key = 81;
								break;
							default:
								key = 96;
								break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyPos + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
					ready = 1;
					continue;
				}
				// Once `pos` reaches the end of the buffer, the decoded characters are interned
				// and stored in the current slot.
				if (length <= pos) {
					String decodedString = new String(chars).intern();
					switch (next) {
						case 0:
							table[index] = decodedString;
							index = 2;
							encoded = "";
							next = 1;
							continue outer;
						case 1:
							table[index] = decodedString;
							index = 3;
							encoded = "";
							next = 2;
							continue outer;
						case 2:
							table[index] = decodedString;
							index = 4;
							encoded = "";
							next = 3;
							continue outer;
						case 3:
							table[index] = decodedString;
							index = 5;
							encoded = "";
							next = 4;
							continue outer;
						case 4:
							table[index] = decodedString;
							index = 6;
							encoded = "";
							next = 5;
							continue outer;
						case 5:
							table[index] = decodedString;
							index = 7;
							encoded = "";
							next = 6;
							continue outer;
						case 6:
							table[index] = decodedString;
							index = 8;
							encoded = "";
							next = 7;
							continue outer;
						case 7:
							table[index] = decodedString;
							index = 9;
							encoded = "";
							next = 8;
							continue outer;
						case 8:
							table[index] = decodedString;
							index = 10;
							encoded = "";
							next = 9;
							continue outer;
						case 9:
							table[index] = decodedString;
							index = 11;
							encoded = "";
							next = 10;
							continue outer;
						case 10:
							table[index] = decodedString;
							index = 12;
							encoded = "";
							next = 11;
							continue outer;
						case 11:
							table[index] = decodedString;
							index = 13;
							encoded = "";
							next = 12;
							continue outer;
						case 12:
							table[index] = decodedString;
							index = 14;
							encoded = "";
							next = 13;
							continue outer;
						case 13:
							table[index] = decodedString;
							index = 15;
							encoded = "";
							next = 14;
							continue outer;
						case 14:
							table[index] = decodedString;
							index = 16;
							encoded = "";
							next = 15;
							continue outer;
						case 15:
							table[index] = decodedString;
							index = 17;
							encoded = "";
							next = 16;
							continue outer;
						case 16:
							table[index] = decodedString;
							index = 18;
							encoded = "";
							next = 17;
							continue outer;
						case 17:
							table[index] = decodedString;
							index = 19;
							encoded = "";
							next = 18;
							continue outer;
						case 18:
							table[index] = decodedString;
							index = 20;
							encoded = "";
							next = 19;
							continue outer;
						case 19:
							table[index] = decodedString;
							index = 21;
							encoded = "";
							next = 20;
							continue outer;
						case 20:
							table[index] = decodedString;
							index = 22;
							encoded = "";
							next = 21;
							continue outer;
						case 21:
							table[index] = decodedString;
							index = 23;
							encoded = "";
							next = 22;
							continue outer;
						case 22:
							table[index] = decodedString;
							index = 24;
							encoded = "";
							next = 23;
							continue outer;
						case 23:
							table[index] = decodedString;
							index = 25;
							encoded = "";
							next = 24;
							continue outer;
						case 24:
							table[index] = decodedString;
							index = 26;
							encoded = "";
							next = 25;
							continue outer;
						case 25:
							table[index] = decodedString;
							index = 27;
							encoded = "";
							next = 26;
							continue outer;
						case 26:
							table[index] = decodedString;
							index = 28;
							encoded = "";
							next = 27;
							continue outer;
						case 27:
							table[index] = decodedString;
							index = 29;
							encoded = "";
							next = 28;
							continue outer;
						case 28:
							table[index] = decodedString;
							index = 30;
							encoded = "";
							next = 29;
							continue outer;
						case 29:
							table[index] = decodedString;
							index = 31;
							encoded = "";
							next = 30;
							continue outer;
						case 30:
							table[index] = decodedString;
							index = 32;
							encoded = "";
							next = 31;
							continue outer;
						case 31:
							table[index] = decodedString;
							index = 33;
							encoded = "";
							next = 32;
							continue outer;
						case 32:
							table[index] = decodedString;
							index = 34;
							encoded = "";
							next = 33;
							continue outer;
						case 33:
							table[index] = decodedString;
							index = 35;
							encoded = "";
							next = 34;
							continue outer;
						case 34:
							table[index] = decodedString;
							index = 36;
							encoded = "";
							next = 35;
							continue outer;
						case 35:
							table[index] = decodedString;
							index = 37;
							encoded = "";
							next = 36;
							continue outer;
						case 36:
							table[index] = decodedString;
							index = 38;
							encoded = "";
							next = 37;
							continue outer;
						case 37:
							table[index] = decodedString;
							index = 39;
							encoded = "";
							next = 38;
							continue outer;
						case 38:
							table[index] = decodedString;
							index = 40;
							encoded = "";
							next = 39;
							continue outer;
						case 39:
							table[index] = decodedString;
							index = 41;
							encoded = "";
							next = 40;
							continue outer;
						case 40:
							table[index] = decodedString;
							index = 42;
							encoded = "";
							next = 41;
							continue outer;
						case 41:
							table[index] = decodedString;
							index = 43;
							encoded = "";
							next = 42;
							continue outer;
						case 42:
							table[index] = decodedString;
							index = 44;
							encoded = "";
							next = 43;
							continue outer;
						case 43:
							table[index] = decodedString;
							index = 45;
							encoded = "";
							next = 44;
							continue outer;
						case 44:
							table[index] = decodedString;
							index = 46;
							encoded = "";
							next = 45;
							continue outer;
						case 45:
							table[index] = decodedString;
							break outer;
						default:
							table[index] = decodedString;
							index = 1;
							encoded = "";
							next = 0;
							continue outer;
					}
				}
				ready = 0;
			}
		}
		// The table is published only after all slots are filled, so every later read of `STRINGS`
		// sees the full set.
		STRINGS = table;
		pendingDownloadTask = null;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {

		// A null intent is ignored. A `NullPointerException` thrown while reading the action also
		// ends handling early.
		if (paramIntent != null) {
			String str;
			try {
				str = paramIntent.getAction();
				new StringBuilder(STRINGS[11]).append(str).toString();
				Logger2.verbose();
			} catch (NullPointerException localNullPointerException) {
				Logger2.verbose();
				return;
			}

			// Nothing is handled until initialization reports ready. Exact action matches are
			// tested before the two prefix tests, so an action equal to one of the earlier entries
			// never reaches the prefix branches.
			if (InitChecker.isReady(paramContext.getApplicationContext()) && str != null) {
				if (str.equals(STRINGS[12])) {
					ReceiverUtil.prepare(paramContext);
					ProcessUtil.refresh(paramContext);
					// Restarts the service after a 500 ms delay only when the alarm is enabled;
					// otherwise the branch only logs.
					if (PushService.isAlarmEnabled()) {
						ServiceInterface.startDelayed(paramContext, 500);
					} else {
						Logger2.info();
					}
				} else if (str.equals(STRINGS[34])) {
					// The package name is the intent's data string with the table prefix removed.
					// An install report is sent before any stored record is examined.
					String packageName = paramIntent.getDataString().replace(STRINGS[23], "");
					String record = PackageRecords.find(paramContext, packageName);
					ServiceInterface.sendReport(paramContext, PackageReport.installed(packageName));
					try {
						if (!TextUtils.isEmpty(record)) {
							// The stored record is split into a message id, an expected value and
							// an optional target; missing parts default to empty strings.
							String[] parts = record.split("");
							if (parts.length > 0) {
								String messageId = parts[0];
								ServiceInterface.reportStatus(messageId, 1002, paramContext);
								String expected;
								if (parts.length >= 2) {
									expected = parts[1];
								} else {
									expected = "";
								}
								String target = "";
								if (parts.length >= 3) {
									target = parts[2];
								}
								Logger2.error();
								// Validation is skipped when the expected value equals
								// `STRINGS[28]`. Otherwise, a failed `isPackageValid` check adds
								// status 1100 after the 1002 already sent, but the message is
								// still opened.
								if (!expected.equals(STRINGS[28]) && !DownloadHelper.isPackageValid(paramContext, packageName, expected)) {
									Logger2.verbose();
									ServiceInterface.reportStatus(messageId, 1100, paramContext);
								}
								// Opens the target when one was stored and falls back to the
								// message id when it was not.
								ApiHelper.openMessage(paramContext, StringUtil.isEmpty(target) ? messageId : target);
							}
						}
					} catch (Exception e) {
						e.getMessage();
						Logger2.error();
					}
				} else if (str.equals(STRINGS[40])) {
					ServiceInterface.sendReport(paramContext, PackageReport.removed(paramIntent.getDataString().replace(STRINGS[23], "")));
				} else if (str.equals(STRINGS[39])) {
					// Starts the service only when both the push switch and the alarm flag are on.
					if (PushService.pushSwitch && PushService.isAlarmEnabled()) {
						ServiceInterface.start(paramContext);
					}
				} else if (str.equals(STRINGS[10])) {
					DownloadTask localb2 = (DownloadTask) paramIntent
							.getSerializableExtra(STRINGS[42]);
					// Only a task that reports itself downloaded is treated as a
					// `DownloadedMessage` and opened; status 1015 is reported before the activity
					// starts.
					if (localb2 != null && localb2.isDownloaded()) {
						ServiceInterface.reportStatus(localb2.messageId, 1015, paramContext);
						DownloadedMessage localObject1 = (DownloadedMessage) localb2;
						Intent localIntent = new Intent();
						// 268435456 is `Intent.FLAG_ACTIVITY_NEW_TASK`, which Android requires
						// when starting an activity from a non-activity context such as a
						// receiver.
						localIntent.addFlags(268435456);
						localIntent.setAction(STRINGS[31]);
						localIntent.setDataAndType(Uri.fromFile(new File(
								localObject1.filePath)), STRINGS[5]);

						paramContext.startActivity(localIntent);
					}
				} else if (str.startsWith(STRINGS[18])) {
					int mode = paramIntent.getIntExtra(STRINGS[29], 0);
					new StringBuilder(STRINGS[14]).append(mode).toString();
					Logger2.verbose();
					// Mode defaults to 0 when the extra is absent. Only mode 0 runs the
					// stopped-service and service-allowed checks; any other mode bypasses both.
					if (mode == 0) {
						if (ServiceInterface.isStopped(paramContext)) {
							Logger2.info();
							return;
						}

						if (!DownloadHelper.isServiceAllowed(paramContext)) {
							Logger2.info();
							return;
						}
					}

					String appKey = paramIntent.getStringExtra(STRINGS[21]);
					if (!StringUtil.isEmpty(appKey)) {
						String identification = paramIntent.getStringExtra(STRINGS[3]);
						NotificationData localNotificationData = ConditionChecker.parseMessage(
								paramContext,
								appKey,
								paramIntent.getStringExtra(STRINGS[6]),
								identification,
								paramIntent.getStringExtra(STRINGS[44]));
						// A null parse result is only logged. A successful parse aborts the
						// broadcast whether or not the message is shown, which stops
						// lower-priority receivers of an ordered broadcast from getting it.
						if (localNotificationData == null) {
							Logger2.warn();
						} else {
							if (localNotificationData.enabled) {
								localNotificationData.triggered = true;
								ConditionChecker.showMessage(paramContext, localNotificationData);
							}

							abortBroadcast();
						}
					}
				} else if (str.startsWith(STRINGS[4])) {
					// When the boolean extra is set, the intent produces a toast. Otherwise it is
					// forwarded as a broadcast to the target package.
					if (paramIntent.getBooleanExtra(STRINGS[16], false)) {
						String toastMessage = paramIntent.getStringExtra(STRINGS[30]);
						int toastType = paramIntent.getIntExtra(STRINGS[37], -1);

						// Type -1, the default when the extra is missing, shows the message as a
						// plain long toast, with its text replaced by the optional second string.
						if (toastType == -1) {
							String toastText = paramIntent.getStringExtra(STRINGS[15]);
							Toast toast = Toast.makeText(
									paramContext,
									toastMessage, Toast.LENGTH_LONG);
							View localView = toast.getView();
							// Restyling assumes the default toast view is a `LinearLayout` whose
							// first child is a `TextView`; for any other layout the toast is shown
							// unchanged.
							if ((localView instanceof LinearLayout)) {
								localView = ((LinearLayout) localView).getChildAt(0);
								if ((localView instanceof TextView)) {
									TextView textView = (TextView) localView;
									if (!StringUtil.isEmpty(toastText)) {
										textView.setText(toastText);
									}

									textView.setTextSize(13.0F);
								}

							}

							toast.show();
						} else if (!StringUtil.isEmpty(toastMessage)) {
							String prefix = STRINGS[8];
							String firstHighlight = STRINGS[0];
							String separator = STRINGS[38];
							String secondHighlight = STRINGS[22];
							// Types 1 and 2 swap in different highlight strings; any other type
							// keeps the defaults.
							switch (toastType) {
								case 1:
									firstHighlight = STRINGS[1];
									separator = STRINGS[38];
									secondHighlight = STRINGS[25];
									break;
								case 2:
									firstHighlight = STRINGS[45];
									separator = STRINGS[38];
									secondHighlight = STRINGS[7];
									break;
								default:
									break;
							}

							StringBuilder localStringBuilder2 = new StringBuilder();
							localStringBuilder2.append(prefix).append(toastMessage).append(firstHighlight).append(separator).append(secondHighlight).append(STRINGS[43]);

							SpannableStringBuilder localObject2 = new SpannableStringBuilder(localStringBuilder2);
							// For example, with a 3-character prefix and a 5-character message,
							// the first span covers 3 to 8. The second span starts 2 characters
							// past 8 (at 10) and ends 2 short of the end of `firstHighlight`. The
							// third span starts after `separator` and covers `secondHighlight`.
							// This assumes `firstHighlight` has at least 2 characters.
							int strLen_start = prefix.length();
							int strLen_end = strLen_start + toastMessage.length();

							ForegroundColorSpan localForegroundColorSpan2 = new ForegroundColorSpan(
									-13527041);
							localObject2.setSpan(
									localForegroundColorSpan2, strLen_start,
									strLen_end, 33);
							strLen_start = strLen_end + 2;
							strLen_end = strLen_start + firstHighlight.length() - 2;
							ForegroundColorSpan localForegroundColorSpan3 = new ForegroundColorSpan(
									-13527041);
							localObject2.setSpan(
									localForegroundColorSpan3, strLen_start,
									strLen_end, 33);
							strLen_start = strLen_end + separator.length();
							strLen_end = strLen_start + secondHighlight.length();
							ForegroundColorSpan localForegroundColorSpan1 = new ForegroundColorSpan(
									-13527041);
							localObject2.setSpan(
									localForegroundColorSpan1, strLen_start,
									strLen_end, 33);

							Toast toast = Toast.makeText(paramContext, toastMessage, Toast.LENGTH_LONG);
							View layout = toast.getView();
							if ((layout instanceof LinearLayout)) {
								layout = ((LinearLayout) layout).getChildAt(0);
								if ((layout instanceof TextView)) {

									TextView localTextView2 = (TextView) layout;
									if (localObject2 != null) {
										localTextView2.setText(localObject2);
									}

									localTextView2.setTextSize(13.0F);
								}

							}
							toast.show();
						}
					} else {
						String messageId = paramIntent.getStringExtra(STRINGS[20]);
						if (!StringUtil.isEmpty(messageId)) {
							String extraValue = paramIntent.getStringExtra(STRINGS[41]);
							new StringBuilder(STRINGS[27]).append(extraValue).toString();
							Logger2.verbose();

							// Status 1000 is reported unless the extra is present and empty; a
							// missing extra still reports.
							if (1 != (extraValue != null && "".equals(extraValue) ? 1 : 0)) {
								ServiceInterface.reportStatus(messageId, 1000, paramContext);
							}
						}
						// Without the permission, the intent is not forwarded and
						// `onPermissionMissing` is called instead.
						if (!DownloadHelper.checkPermission(paramContext, STRINGS[19], true)) {
							Logger2.debugWithTag(STRINGS[17], STRINGS[32]);
							DownloadHelper.onPermissionMissing(paramContext);
						} else {
							Intent intent = new Intent(STRINGS[19]);
							// All original extras are copied so the receiving app gets the full
							// payload.
							intent.putExtras(paramIntent.getExtras());

							String packageName = paramIntent.getStringExtra(STRINGS[33]);
							if ((StringUtil.isEmpty(packageName))) {
								// An empty target package falls back to this app's own package.
								packageName = paramContext.getPackageName();
							}

							intent.addCategory(packageName);
							new StringBuilder(STRINGS[36]).append(packageName).toString();
							Logger2.info();
							// The intent carries the package as a category and is sent with the
							// permission `packageName + STRINGS[13]`, so only receivers holding
							// that permission get it.
							paramContext.sendBroadcast(intent, packageName + STRINGS[13]);
						}
					}
				} else if (str.equalsIgnoreCase(STRINGS[46])) {
					NetworkInfo localObject = (NetworkInfo) paramIntent
							.getParcelableExtra(STRINGS[26]);
					// Network changes arriving without a `NetworkInfo` extra are ignored.
					if (localObject != null) {
						new StringBuilder(STRINGS[9])
								.append(localObject.toString())
								.toString();
						Logger2.verbose();
						// When the boolean extra is set, the change is treated as a disconnect
						// regardless of the reported state.
						if (paramIntent.getBooleanExtra(STRINGS[35], false)) {
							Logger2.debug();
							TimeoutTask.networkConnected = false;
							ServiceInterface.onNetworkDisconnected(paramContext);
						} else if (NetworkInfo.State.CONNECTED == localObject.getState()) {
							ServiceInterface.onNetworkConnected(paramContext);

							Logger2.debug();
							TimeoutTask.networkConnected = true;
							if (DownloadService.hasPendingTasks()) {
								DownloadService.flushPendingTasks(paramContext);
							}

							if (PushService.logEnabled) {
								ServiceInterface.startDelayed(paramContext, 3000);
							}

							if (pendingDownloadTask != null) {
								ApiHelper.resumeTask(paramContext, pendingDownloadTask);
							}

						} else if (NetworkInfo.State.DISCONNECTED == localObject.getState()) {
							Logger2.debug();
							TimeoutTask.networkConnected = false;
							ServiceInterface.onNetworkDisconnected(paramContext);
						} else {
							new StringBuilder(STRINGS[24])
									.append(localObject.getState())
									.append(STRINGS[2])
									.toString();
							Logger2.debug();
						}
					}
				}
			}
		}
	}
}
