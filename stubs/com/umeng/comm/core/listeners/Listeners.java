// Stand-in for the community SDK's callback types, com.umeng.comm.core.listeners.Listeners.
package com.umeng.comm.core.listeners;

public final class Listeners {

	public interface CommListener<T> {
		void onStart();

		void onComplete(T response);
	}

	public interface FetchListener<T> extends CommListener<T> {
	}

	public abstract static class SimpleFetchListener<T> implements FetchListener<T> {
		@Override
		public void onStart() {
		}
	}

	public interface OnResultListener {
		void onResult(int status);
	}
}
