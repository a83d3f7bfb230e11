/*
 * Loads one MIDI or WAV player per sound resource under /sound/ and plays, loops or stops each
 * sound by file name. A single shared instance is created lazily by getInstance, which builds a
 * player for each entry of fileNames and registers itself as listener on every non-null one. The
 * static players and looping arrays are indexed in parallel with fileNames. When a looping player
 * reaches the end of its media, playerUpdate starts it again.
 */
package sudoku;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

	/**
	 * 播放音频的类
	 */
public class SoundManager implements PlayerListener {

	public static boolean[] looping;
	public static Player[] players;
	public static SoundManager instance;
	/**
	 * Index i in players and looping refers to fileNames[i], and the constructor loads one name
	 * per slot, so count cannot exceed this length.
	 */
	public static String[] fileNames = {"bg.mid","caidan.mid","correct.mid","error.mid"};
	
	
	public SoundManager(int count) {
		players = new Player[count];
		looping = new boolean[count];
		for (int i = 0; i < players.length; i++) {
			players[i] = loadPlayer(fileNames[i]);
		}
	}
	
	public static Player loadPlayer(String f) {
		Player p = null;
		InputStream is = null;
		// Stays WAV when the name ends in neither wav nor mid.
		String type = "audio/x-wav";
		try {
			is = players.getClass().getResourceAsStream("/sound/"+f);
			if(f.endsWith("wav")||f.endsWith("WAV")){
				type = "audio/x-wav";
			}else if(f.endsWith("mid")||f.endsWith("MID")){
				type = "audio/midi";
			}
			System.out.println("create player for " + f);	//创建一个播放器
			if(is != null){
				p = Manager.createPlayer(is, type);	//根据文件流和文件类型得到播放器
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		// The player reads from the stream, so it is closed only when no player was made.
		if(p == null && is != null){
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return p;
	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager(fileNames.length);
			addListeners(instance);
		}
		return instance;
	}
	
	public static Player selectPlayer(String f, boolean loop) {
		for (int i = 0; i < players.length; i++) {
			// Matching is exact and case-sensitive, and an unknown name falls through to return
			// null.
			if (fileNames[i].equals(f)) {
				looping[i] = loop;
				if(players[i] == null){
					players[i] = loadPlayer(f);
					if(players[i] != null){
						players[i].addPlayerListener(instance);
					}
				}
				return players[i];
			}
		}
		return null;
	}
	//播放器状态发生变化时会调用此方法
	public void playerUpdate(Player player, String event, Object eventData) {
		System.out.println("player update" + event);
		int i;
		// The player is found by identity, not by name.
		for (i = 0; i < players.length; i++) {
			if (player == players[i])
				break;
		}
		try {
			if (looping[i] && event == PlayerListener.END_OF_MEDIA) {	//如果此播放器一直在循环播放，那么当播放结束之后再播放
				player.start();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	//f :音频文件名称，loop:是否循环播放
	public void playSound(String f, boolean loop) {
		SoundManager.getInstance();
		Player p = SoundManager.selectPlayer(f, loop);
		if(p == null){
			return;
		}
		try {
			//如果播放器为循环播放且播放器的状态为STARTED(400),则返回不继续运行
			if (loop && p.getState() == Player.STARTED) {
				return;
			}
			//如果播放器为STARTED状态且不为循环播放，则停止播放器的播放
			if (p != null && p.getState() == Player.STARTED) {
				p.stop();
				System.out.println(" p Stop");
			}
			p.prefetch();
			p.realize();
			p.start();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	public static void addListeners(SoundManager sm) {
		for (int i = 0; i < players.length; i++) {
			if(players[i] != null){
				players[i].addPlayerListener(sm);
			}
		}
	}

	public void stopSound(String f) {
		SoundManager.getInstance();
		// Passing false also clears this sound's loop flag.
		Player p = SoundManager.selectPlayer(f, false);
		System.out.println("stop sound " + f);
		if(p == null)
			return;
		try {
			if (p.getState() == Player.STARTED) {
				p.stop();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
