/*
 * Message handler for MemberListFragment. Code 0 installs the list and a PositionAdapter2, code 12
 * shows a message and removes the matching entry, and codes 4 and 5 show error toasts.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.CircleInfo;
import com.solvotro.base.adapter.PositionAdapter2;

import java.util.List;

/**
 * 消息处理中心
 */
final class MemberListHandler extends Handler {

	final MemberListFragment owner;

	MemberListHandler(MemberListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		String[] idInfo;
		switch (msg.what) {
		case 0: // 初始化成员列表数据
			this.owner.members = ((List) msg.obj);
			this.owner.memberAdapter = new PositionAdapter2(this.owner.context,
					this.owner.members, this.owner.handler);
			this.owner.listView.setAdapter(this.owner.memberAdapter);
			break;
		case 12: // 提示并移除对应条目
			// obj has the form "id,message". For example "42,done" toasts done and removes the
			// entry with id 42. Text without a comma makes idInfo[1] throw.
			idInfo = ((String) msg.obj).split(",");
			String applyedGroupId = idInfo[0];
			Toast.makeText(this.owner.context, idInfo[1], Toast.LENGTH_SHORT).show();
			// Code 12 needs code 0 to have run first, since members and memberAdapter are set
			// there. Only the first match is removed, and the loop stops right after, so the
			// cached len stays valid.
			int len = this.owner.members.size();
			if (len > 0) {
				for (int i = 0; i < len; ++i) {
					CircleInfo member = (CircleInfo) this.owner.members.get(i);
					if (applyedGroupId.equals(member.getId())) {
						this.owner.members.remove(i);
						break;
					}
				}
			}
			this.owner.memberAdapter.notifyDataSetChanged();
			break;
		case 4: // 数据异常
			Toast.makeText(this.owner.context, "数据异常！", Toast.LENGTH_SHORT).show();
			break;
		case 5: // 网络异常
			Toast.makeText(this.owner.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT).show();
		}

		super.handleMessage(msg);
	}
}
