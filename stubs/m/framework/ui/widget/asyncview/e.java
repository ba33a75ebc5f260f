// Stand-in for m.framework.ui.widget.asyncview.e, the share SDK's image cache's loader: it starts c's workers.
package m.framework.ui.widget.asyncview;

final class e {

	/** Sets the cache running and starts its workers: the first serves memory and file hits, the rest the network. */
	e(c cache) {
		cache.c = true;
		for (int i = 0; i < cache.f.length; i++) {
			cache.f[i] = new h(cache);
			cache.f[i].c_3 = i == 0;
			cache.f[i].start();
		}
	}
}
