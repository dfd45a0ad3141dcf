/*
 * Keeps one lazily created data module per feed key (newsong, special, fx_show, video, comment)
 * and turns a tab response into the ordered list of tabs the feed shows. A load call first resets
 * modules for entrance types 6, 7 and 8. It then hands each response item to its apply method,
 * which merges entries into a module by strategy, moves the module's page and applies the
 * operation. The manager then collects tab items from each module whose apply call succeeded, with
 * new songs first, and saves songs and entries. Registered listeners receive load, type, done and
 * module events in the order they were added.
 */
package com.zaltatro.android.app.tabting.modules;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.feed.module.data.pager.CommentPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.FxShowPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.NewSongPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.VideoPager;
import com.zaltatro.android.app.tabting.feed.module.data.response.CommentPayload;
import com.zaltatro.android.app.tabting.feed.module.data.response.FxShowPayload;
import com.zaltatro.android.app.tabting.feed.module.data.response.NewSongPayload;
import com.zaltatro.android.app.tabting.feed.module.data.response.SpecialPayload;
import com.zaltatro.android.app.tabting.feed.module.data.response.TabResponse;
import com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem;
import com.zaltatro.android.app.tabting.feed.module.data.response.VideoPayload;
import com.zaltatro.android.app.tabting.feed.module.data.source.CommentModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.FxShowModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.NewSongModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.SpecialModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.TabModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.VideoDataSource;
import com.zaltatro.android.app.tabting.feed.module.listener.TabListener;
import com.zaltatro.android.app.tabting.recommend.song.RecommendSongManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.common.preferences.CommonPreferences;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TabModuleManager {
	/**
	 * Module instances keyed by module key. Entries are added by getModule and never removed, so a
	 * key keeps the same instance even after reset.
	 */
	private HashMap<String, TabModule> modules = new HashMap<>();
	/**
	 * Kept in the order added; a listener added twice is notified twice.
	 */
	private List<TabListener> listeners = new ArrayList<>();

	private TabModuleManager() {
	}

	public static TabModuleManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/** The feed's modules are set up (a first request made them). */
	public boolean isReady() {
		// True once getModule has created the newsong module, which refreshModules and every load
		// path do on first use. Reset releases modules but leaves them in the map, so this stays
		// true afterwards.
		return modules.containsKey("newsong");
	}

	public boolean isCacheExpired() {
		// The stored time is the one loadNewSongs writes. Example: stored 1,000 and now 14,401,000
		// give an elapse of exactly 14,400,000, which already counts as expired.
		long lastTime = CommonPreferences.getNewSongRefreshTime();
		long elapse = System.currentTimeMillis() - lastTime;
		// expired after four hours, or when the clock went backwards
		return elapse >= 14400000L || elapse < 0;
	}

	public void addListener(TabListener listener) {
		this.listeners.add(listener);
	}

	public void clearListeners() {
		this.listeners.clear();
	}

	/**
	 * Drops every listener, then calls release on each module. The map itself is not cleared, so
	 * later getModule calls return the same released instances.
	 */
	public void reset() {
		clearListeners();
		Iterator<String> keyIterator = this.modules.keySet().iterator();

		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			TabModule module = this.modules.get(key);
			if (module != null) {
				module.release();
			}
		}
	}

	/**
	 * Each notify method forwards its arguments to every listener in registration order; with no
	 * listeners it does nothing.
	 */
	public void onDataLoaded(List<BaseTab> tabList, int operation, int strategy) {
		for (TabListener listener : this.listeners) {
			listener.onDataLoaded(tabList, operation, strategy);
		}

	}

	public void onListReady(List<BaseTab> tabList) {
		for (TabListener listener : listeners) {
			listener.onListReady(tabList);
		}

	}

	public void onTypeChanged(int type) {
		for (TabListener listener : listeners) {
			listener.onTypeChanged(type);
		}

	}

	public void notifyDone() {
		for (TabListener listener : listeners) {
			listener.onDone();
		}

	}

	public void onModuleEvent(String zuid, Object data) {
		for (TabListener listener : listeners) {
			listener.onModuleEvent(zuid, data);
		}

	}

	/**
	 * Only entrance types 6, 7 and 8 reset anything; any other type returns at once. Type 6 fully
	 * resets special, while 7 and 8 soft-reset it. In all three cases new songs are cleared and
	 * the other three modules are reset. Because getModule creates missing modules, the first call
	 * with such a type creates all five.
	 */
	public void refreshModules(int type) {
		if (type != 6 && type != 8 && type != 7) {
			return;
		}

		NewSongModule newSongModule = (NewSongModule) this.getModule("newsong");
		newSongModule.clearSongs();
		SpecialModule specialModule = (SpecialModule) this.getModule("special");
		if (type != 8 && type != 7) {
			specialModule.reset();
		} else {
			specialModule.softReset();
		}

		FxShowModule fxShowModule = (FxShowModule) this.getModule("fx_show");
		fxShowModule.reset();
		VideoDataSource videoSource = (VideoDataSource) this.getModule("video");
		videoSource.reset();
		CommentModule commentModule = (CommentModule) this.getModule("comment");
		commentModule.reset();
	}

	/**
	 * Returns null when the response is null, its status is not 1, or its items are null;
	 * otherwise it returns an ordered tab list, possibly empty. Each apply method receives
	 * entrance in its strategy parameter and this method's strategy in its operation parameter.
	 */
	public List<BaseTab> loadAll(TabResponse response,
			NewSongPager newSongModule,
			VideoPager videoModule,
			FxShowPager fxShowDataSource,
			CommentPager commentModule,
			int entrance,
			int strategy,
			int operation) {
		if (response != null && response.status == 1 && response.items != null) {
			List<TabResponseItem> list = response.items;
			// Runs before any item is applied, so replace or append starts from the reset modules
			// for types 6, 7 and 8.
			this.refreshModules(entrance);
			boolean apply_special = false;
			boolean apply_fxshow = false;
			boolean apply_video = false;
			boolean apply_comment = false;
			Iterator<TabResponseItem> iterator = list.iterator();

			while (iterator.hasNext()) {
				TabResponseItem tabResponseItem = iterator.next();
				String key = tabResponseItem.moduleKey;
				// Maps each key to a code for the second switch. An unknown key keeps -1, and the
				// item is skipped.
				byte c = -1;
				switch (key) {
					case "special":
						c = 1;
						break;
					case "fx_show":
						c = 2;
						break;
					case "video":
						c = 3;
						break;
					case "comment":
						c = 4;
						break;
					case "newsong":
						c = 0;
						break;
				}

				// new songs are not taken from the response here
				switch (c) {
					// Each apply result records whether that item was merged. If a response
					// repeats a key, only the last item's result is kept. The fx_show item sets
					// apply_video, and the video item sets apply_fxshow.
					case 1:
						apply_special = this.applySpecial((SpecialPayload) tabResponseItem, newSongModule, entrance,
								strategy);
						break;
					case 2:
						apply_video = this.applyVideo((VideoPayload) tabResponseItem, videoModule, entrance, strategy);
						break;
					case 3:
						apply_fxshow = this.applyFxShow((FxShowPayload) tabResponseItem, fxShowDataSource, entrance,
								strategy);
						break;
					case 4:
						apply_comment = this.applyComment((CommentPayload) tabResponseItem, commentModule, entrance,
								strategy);
						break;
				}
			}

			ArrayList<BaseTab> tabList = new ArrayList<>();
			NewSongModule newSongModuleImpl = (NewSongModule) this.getModule("newsong");
			boolean apply_newsong;
			int maxCount;
			// Operation 3 skips new songs entirely, so no new-song tab is added and no songs are
			// saved.
			if (operation != 3) {
				maxCount = 5;
				int max_count = NewSongModule.getMaxCount(entrance);
				// The entrance-dependent maximum and the fixed 5 go to the recommendation manager.
				// The songs it returns are handed to updateSongs with the strategy.
				List<KGSong> songs = RecommendSongManager.getInstance().getRecommendSongs(max_count, maxCount);
				newSongModuleImpl.updateSongs(songs, strategy);
				// When present, the new-song tab is always the first element of the list.
				if (newSongModuleImpl.getTabItem() != null) {
					tabList.add(newSongModuleImpl.getTabItem());
				}
				apply_newsong = true;
			} else {
				apply_newsong = false;
			}

			SpecialModule specialModuleImpl = (SpecialModule) this.getModule("special");
			// Each block adds a module's tab items only when its flag is set and its list is
			// non-empty. The order special, fx_show, video, comment fixes the feed order after new
			// songs. The fx_show items are gated by apply_video because applyVideo received the
			// fx_show item above.
			if (apply_special && specialModuleImpl.getTabItems() != null && specialModuleImpl.getTabItems().size() > 0) {
				tabList.addAll(specialModuleImpl.getTabItems());
			}

			FxShowModule fxShowModuleImpl = (FxShowModule) this.getModule("fx_show");
			if (apply_video && fxShowModuleImpl.getTabItems() != null && fxShowModuleImpl.getTabItems().size() > 0) {
				tabList.addAll(fxShowModuleImpl.getTabItems());
			}

			VideoDataSource videoSourceImpl = (VideoDataSource) this.getModule("video");
			if (apply_fxshow && videoSourceImpl.getTabItems() != null && videoSourceImpl.getTabItems().size() > 0) {
				tabList.addAll(videoSourceImpl.getTabItems());
			}

			CommentModule commentModuleImpl = (CommentModule) this.getModule("comment");
			if (apply_comment && commentModuleImpl.getTabItems() != null && commentModuleImpl.getTabItems().size() > 0) {
				tabList.addAll(commentModuleImpl.getTabItems());
			}

			if (apply_newsong) {
				// Each save receives a copy made with new ArrayList, a snapshot of the module's
				// list at this point. Comment and fx_show entries are not saved here.
				newSongModuleImpl.saveSongs(new ArrayList(newSongModuleImpl.getSongs()), true);
			}

			if (apply_special) {
				specialModuleImpl.saveEntries(new ArrayList(specialModuleImpl.getEntries()));
			}

			if (apply_fxshow) {
				videoSourceImpl.saveEntries(new ArrayList(videoSourceImpl.getEntries()));
			}

			return tabList;
		} else {
			return null;
		}
	}

	/**
	 * Reads only newsong items. Strategies 6, 7 and 8 clear songs first. Returns null on a null
	 * response, a status other than 1, or null items.
	 */
	@Deprecated
	public List<BaseTab> loadNewSongsLegacy(TabResponse response, int strategy, int operation) {
		if (response != null && response.status == 1 && response.items != null) {
			List<TabResponseItem> list = response.items;
			if (strategy == 6 || strategy == 8 || strategy == 7) {
				NewSongModule newSongModuleImpl = (NewSongModule) getModule("newsong");
				newSongModuleImpl.clearSongs();
			}

			boolean apply_newsong = false;
			Iterator<TabResponseItem> itemIterator = list.iterator();

			while (itemIterator.hasNext()) {
				TabResponseItem tabResponseItem = itemIterator.next();
				String key = tabResponseItem.moduleKey;
				int c = -1;
				// The hash case is followed by an equals check, so only the exact key newsong sets
				// c to 0; all other items are ignored.
				switch (key.hashCode()) {
					case 1846136501:
						if (key.equals("newsong")) {
							c = 0;
						}
				}

				if (c == 0) {
					NewSongPayload newSongPayload = (NewSongPayload) tabResponseItem;
					apply_newsong = this.applyNewSongs(newSongPayload, strategy, operation);
				}
			}

			ArrayList<BaseTab> tabList = new ArrayList<>();
			NewSongModule newSongModule = (NewSongModule) this.getModule("newsong");
			// The new-song tab is added even when no newsong item was applied, as long as the
			// module already offers one.
			if (newSongModule.getTabItem() != null) {
				tabList.add(newSongModule.getTabItem());
			}

			if (apply_newsong) {
				newSongModule.saveSongs(newSongModule.getSongs(), true);
			}

			return tabList;
		} else {
			return null;
		}
	}

	/**
	 * Returns null for a null or empty list. The strategy picks the merge: 2, 6, 7 and 8 call
	 * replaceSongs, 1 and 4 call insertSongs at index 0, 5 calls appendSongs, and any other value
	 * leaves the module's list as it was. Example: strategy 7 clears the songs first and then
	 * replaces them with the given list.
	 */
	public List<BaseTab> loadSongs(List<KGSong> songs, int strategy, int operation) {
		if (songs != null && songs.size() > 0) {
			if (strategy == 6 || strategy == 8 || strategy == 7) {
				NewSongModule newSongModuleImpl = (NewSongModule) getModule("newsong");
				newSongModuleImpl.clearSongs();
			}

			NewSongModule newSongModule = (NewSongModule) this.getModule("newsong");
			if (strategy != 2 && strategy != 7 && strategy != 8 && strategy != 6) {
				if (strategy != 1 && strategy != 4) {
					if (strategy == 5) {
						newSongModule.appendSongs(songs);
					}
				} else {
					newSongModule.insertSongs(0, songs);
				}
			} else {
				newSongModule.replaceSongs(songs);
			}

			// The operation is passed to updateSongs here, while loadAll passes it the strategy.
			newSongModule.updateSongs(songs, operation);
			List<BaseTab> tabList = new ArrayList<>();
			if (newSongModule.getTabItem() != null) {
				tabList.add(newSongModule.getTabItem());
			}

			// Saves the module's whole list, not only the songs passed in.
			newSongModule.saveSongs(newSongModule.getSongs(), true);
			return tabList;
		} else {
			return null;
		}
	}

	/**
	 * When the module reports data, it stamps the refresh time that isCacheExpired compares
	 * against, applies the operation and saves the songs. Otherwise it returns an empty list,
	 * never null.
	 */
	@Deprecated
	public List<BaseTab> loadNewSongs(int strategy, int operation) {
		NewSongModule newSongModule = (NewSongModule) this.getModule("newsong");
		newSongModule.clearSongs();
		ArrayList<BaseTab> tabList = new ArrayList<>();
		if (newSongModule.hasData()) {
			CommonPreferences.setNewSongRefreshTime(System.currentTimeMillis());
			newSongModule.applyOperation(operation);
			if (newSongModule.getTabItem() != null) {
				tabList.add(newSongModule.getTabItem());
			}

			newSongModule.saveSongs(newSongModule.getSongs(), true);
		}

		return tabList;
	}

	/**
	 * Maps a key to a new module of the matching class. Any other key gives null, which getModule
	 * turns into an exception.
	 */
	private TabModule createModule(String zuid) {
		byte c = -1;
		switch (zuid) {
			case "special":
				c = 1;
				break;
			case "fx_show":
				c = 2;
				break;
			case "video":
				c = 3;
				break;
			case "comment":
				c = 4;
				break;
			case "newsong":
				c = 0;
				break;
		}

		switch (c) {
			case 0:
				return new NewSongModule();
			case 1:
				return new SpecialModule();
			case 2:
				return new FxShowModule();
			case 3:
				return new VideoDataSource();
			case 4:
				return new CommentModule();
			default:
				return null;
		}
	}

	/**
	 * Creates a module on first request and caches it, so each key has one instance for the
	 * manager's lifetime. An unknown key throws RuntimeException and nothing is stored. Callers
	 * cast the result by key, so a request for newsong yields a NewSongModule.
	 */
	public TabModule getModule(String zuid) {
		if (this.modules.containsKey(zuid)) {
			return this.modules.get(zuid);
		} else {
			TabModule module = createModule(zuid);
			if (module == null) {
				throw new RuntimeException("module is illegal!");
			} else {
				this.modules.put(zuid, module);
				return module;
			}
		}
	}

	/**
	 * Returns false when the payload, its data or its songs are null. Otherwise it merges by
	 * strategy the same way loadSongs does and applies the operation. The module is looked up by
	 * the payload's own key.
	 */
	private boolean applyNewSongs(NewSongPayload payload, int strategy, int operation) {
		if (payload != null && payload.data != null && payload.data.getSongs() != null) {
			ArrayList<KGSong> datas = payload.data.getSongs();
			if (datas == null) {
				return false;
			} else {
				NewSongModule newSongModule = (NewSongModule) getModule(payload.moduleKey);
				if (strategy != 2 && strategy != 7 && strategy != 8 && strategy != 6) {
					if (strategy != 1 && strategy != 4) {
						if (strategy == 5) {
							newSongModule.appendSongs(datas);
						}
					} else {
						newSongModule.insertSongs(0, datas);
					}
				} else {
					newSongModule.replaceSongs(datas);
				}

				newSongModule.applyOperation(operation);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Strategy 6 appends here, unlike the new-song path, where it replaces. Insert and replace use
	 * the filtered entries, append uses them unfiltered, and setRawEntries always receives the
	 * unfiltered list.
	 */
	private boolean applySpecial(SpecialPayload payload, NewSongPager pager, int strategy, int operation) {
		if (payload != null && payload.data != null) {
			List<DiscoveryModel.DiscoveryEntry> entries = payload.data.list;
			if (entries == null) {
				return false;
			} else {
				SpecialModule special = (SpecialModule) getModule(payload.moduleKey);
				boolean next = entries.size() > 0;
				special.setRawEntries(entries);
				if (strategy != 2 && strategy != 7 && strategy != 8) {
					if (strategy != 1 && strategy != 4) {
						if (strategy == 6 || strategy == 5) {
							special.appendEntries(entries);
						}
					} else {
						special.insertEntries(0, special.filterEntries(entries));
					}
				} else {
					special.replaceEntries(special.filterEntries(entries));
				}

				// The page advances only when has_next is 1 and the batch is non-empty, and the
				// new page is also written to preferences. Example: pager page 2 with has_next 1
				// and ten entries stores page 3. An empty batch leaves the module's page
				// untouched.
				int currentPage = pager.getPage();
				if (payload.data.has_next == 1 && next) {
					++currentPage;
					special.setPage(currentPage);
					CommonPreferences.setSpecialPage(currentPage);
				}

				special.applyOperation(operation);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Entries are filtered with the pager's current page before an insert or replace, while append
	 * uses the unfiltered list. Strategy 2 replaces, 1 and 4 insert at the front, and 5 to 8
	 * append.
	 */
	private boolean applyVideo(VideoPayload payload, VideoPager pager, int strategy, int operation) {
		if (payload != null && payload.data != null) {
			List<KanVideoEntity> entries = payload.data.getVideos();
			if (entries == null) {
				return false;
			} else {
				int currentPage = pager.getPage();
				FxShowModule fxShowDataSource = (FxShowModule) getModule(payload.moduleKey);
				boolean next = entries.size() > 0;
				List<KanVideoEntity> newEntries = fxShowDataSource.filterEntries(currentPage, entries);
				if (strategy == 2) {
					fxShowDataSource.replaceEntries(newEntries);
				} else if (strategy == 1 || strategy == 4) {
					fxShowDataSource.insertEntries(0, newEntries);
				} else if (strategy == 7 || strategy == 8 || strategy == 6 || strategy == 5) {
					fxShowDataSource.appendEntries(entries);
				}

				// The page is first synced to the pager, then raised by one only when the payload
				// reports more and the batch is non-empty. This page is not written to
				// preferences.
				fxShowDataSource.setPage(currentPage);
				if (payload.data.hasNext() && next) {
					++currentPage;
					fxShowDataSource.setPage(currentPage);
				}

				fxShowDataSource.applyOperation(operation);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Raw entries are converted to SpvVideoEntry objects, which every merge strategy uses. The
	 * page advances on any non-empty batch with no has-next check and is saved as the video page.
	 */
	private boolean applyFxShow(FxShowPayload payload, FxShowPager pager, int strategy, int operation) {
		if (payload != null && payload.data != null) {
			List entries = payload.data.getList();
			if (entries == null) {
				return false;
			} else {
				VideoDataSource dataSource = (VideoDataSource) getModule(payload.moduleKey);
				boolean next = entries.size() > 0;
				List<SpvVideoEntry> newEntries = dataSource.convertEntries(entries);
				if (strategy == 2) {
					dataSource.replaceEntries(newEntries);
				} else if (strategy == 1 || strategy == 4) {
					dataSource.insertEntries(0, newEntries);
				} else if (strategy == 7 || strategy == 8 || strategy == 6 || strategy == 5) {
					dataSource.appendEntries(newEntries);
				}

				dataSource.setPage(pager.getPage());
				if (next) {
					int currentPage = dataSource.getPage() + 1;
					dataSource.setPage(currentPage);
					CommonPreferences.setVideoPage(currentPage);
				}

				dataSource.applyOperation(operation);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns false when the payload, its data, its result or the comment list is null. Replace
	 * and insert use converted comments, while append passes the raw list.
	 */
	private boolean applyComment(CommentPayload payload, CommentPager pager, int strategy, int operation) {
		if (payload != null && payload.data != null && payload.data.getResult() != null) {
			List datas = payload.data.getResult().comments;
			if (datas == null) {
				return false;
			} else {
				CommentModule commentModule = (CommentModule) getModule(payload.moduleKey);
				boolean next = datas.size() > 0;
				if (strategy == 2) {
					commentModule.replaceEntries(commentModule.convertComments(datas));
				} else if (strategy == 1 || strategy == 4) {
					commentModule.insertEntries(0, commentModule.convertComments(datas));
				} else if (strategy == 7 || strategy == 8 || strategy == 6 || strategy == 5) {
					commentModule.appendEntries(datas);
				}

				int totalPage = payload.data.getResult().total_page;
				commentModule.setPage(pager.getCurrentPage());
				commentModule.setTotalPage(totalPage);
				int currentPage = commentModule.getPage();
				// The page advances while the current page does not exceed the total and the batch
				// is non-empty. Example: pager page 3 with total_page 3 and comments present gives
				// page 4, which is saved; with total_page 2 it stays at 3.
				if (currentPage <= totalPage && next) {
					++currentPage;
					commentModule.setPage(currentPage);
					CommonPreferences.setCommentPage(currentPage);
				}

				commentModule.applyOperation(operation);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * The JVM initializes this holder, and with it the single instance, on the first getInstance
	 * call.
	 */
	private static class SingletonHolder {
		private static final TabModuleManager INSTANCE = new TabModuleManager();
	}
}
