/*
 * Handles messages for AnnouncementFragment on the main thread, where the fragment creates it in
 * onCreateView. It starts the load tasks, dismisses the shared ProgressHelper when a result or an
 * error arrives, and puts loaded lists into the fragment's ListView. The tasks and OrderAdapter
 * are given the fragment's handler, so their messages come back here. Code 7 depends on an earlier
 * code 6 having filled owner.items.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fragment.host.ActivityCallback;
import com.solvotro.base.MessageItem;
import com.solvotro.base.adapter.OrderAdapter;
import com.solvotro.base.adapter.TimeTextAdapter;
import com.solvotro.task.MessageThread;
import com.solvotro.task.PersonalInfoLoadTask;

import java.util.List;

final class AnnouncementHandler extends Handler {
	final AnnouncementFragment owner;

	AnnouncementHandler(AnnouncementFragment ui) {
		this.owner = ui;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			this.owner.loader.dismiss();
			Toast.makeText(owner.context, "数据异常", Toast.LENGTH_SHORT)
					.show();
			break;
		case 5:
			this.owner.loader.dismiss();
			Toast.makeText(owner.context, "网络异常,连接服务器失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 0:
			// obj must be a non-null List. An empty list still gets an adapter after the toast, so
			// the old rows are replaced.
			List items = (List) msg.obj;
			this.owner.loader.dismiss();
			if (items.size() == 0) {
				Toast.makeText(owner.context, "暂无个人信息",
						Toast.LENGTH_SHORT).show();
			}
			TimeTextAdapter adapter = new TimeTextAdapter(
					owner.context, items);
			owner.listView.setAdapter(adapter);
			break;
		case 6:
			this.owner.loader.dismiss();
			// Kept on the fragment because code 7 looks up the tapped entry by index in this list.
			owner.items = (List) msg.obj;
			if (owner.items.size() == 0) {
				Toast.makeText(owner.context, "没有任何公告信息",
						Toast.LENGTH_SHORT).show();
			}

			OrderAdapter orderAdapter = new OrderAdapter(
					owner.context, this.owner.items,
					this.owner.handler);
			owner.listView.setAdapter(orderAdapter);
			break;
		case 7:
			// obj is an Integer index into owner.items, the list from the latest code 6, and the
			// entry is cast to MessageItem. Nothing happens when the host activity does not
			// implement ActivityCallback.
			int position = (Integer) msg.obj;
			if (owner.getActivity() instanceof ActivityCallback) {
				((ActivityCallback) owner.getActivity())
						.showMessageDetail((MessageItem) owner.items
								.get(position));
			}
			break;
		// Codes 11 and 12 show the loader; each result code dismisses it.
		case 11:
			this.owner.loader.show();
			PersonalInfoLoadTask infoTask = new PersonalInfoLoadTask(
					owner.context, this.owner.handler);
			infoTask.start();
			break;
		case 12:
			this.owner.loader.show();
			MessageThread messageTask = new MessageThread(
					owner.context, this.owner.handler);
			messageTask.start();
			break;
		}
		super.handleMessage(msg);
	}
}
