/*
 * Runs one round of a tracking game in which every player picks another player to follow with a
 * special compass. Joining registers the player in this game and in the shared Detective.players
 * map. start teleports everyone to a random point and opens a forced target menu, and the
 * countdown and grace period begin only when every active player has made a first pick. After
 * grace, a per-tick loop points each held compass at the target or at a stored goal, and the goal
 * is refreshed only when the tracker reaches it. stop cancels whichever tasks exist, takes the
 * compasses back and unregisters the game.
 */
package me.cydenor.detective;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import me.cydenor.fluidapi.CommandArg;
import me.cydenor.fluidapi.FluidAPI;
import me.cydenor.fluidapi.FluidGUI;
import me.cydenor.fluidapi.FluidItem;
import me.cydenor.fluidapi.FluidMessage;
import me.cydenor.fluidapi.FluidTask;
import me.cydenor.fluidapi.MathUtils;
import me.cydenor.fluidapi.TaskRunnable;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.persistence.PersistentDataType;

public class Game {

    private final int id;

    private final List<Player> players = new ArrayList<>();
    /**
     * Holds per-player tracking state. Its key set, in HashMap order, also fixes the slot layout
     * of the tracker menu.
     */
    private final Map<Player, PlayerInfo> activePlayers = new HashMap<>();
    /**
     * Registered for tab completion in the constructor and removed again in stop.
     */
    private final List<CommandArg> tabArgs;

    /**
     * Only assigned when the grace period ends, so hasStarted stays false through the target
     * picks, the countdown and grace.
     */
    private FluidTask tickTask;
    private World world;
    private FluidTask graceTask;
    private FluidTask bloodTask;
    private Location startPos;

    private boolean useBorder;
    /**
     * Maps a ground point to the ticks it still shows a particle. Equal Location keys share one
     * entry, so adding a point again resets its count to 100.
     */
    private final HashMap<Location, Integer> bloodParticles = new HashMap<>();

    public Game(int id) {
        this.id = id;
        this.tabArgs = List.of(
            new CommandArg(String.valueOf(id), Detective.joinArg),
            new CommandArg(String.valueOf(id), Detective.startArg),
            new CommandArg(String.valueOf(id), Detective.stopArg)
        );
        Detective.command.addTabArguments(tabArgs.toArray(new CommandArg[0]));
    }

    public void border() {
        this.useBorder = true;
    }

    public int getId() {
        return id;
    }

    public List<CommandArg> getTabArgs() {
        return tabArgs;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Map<Player, PlayerInfo> getActivePlayers() {
        return activePlayers;
    }

    public Location getStartPos() {
        return startPos;
    }

    public boolean hasStarted() {
        return this.tickTask != null;
    }

    public void addPlayer(Player player) {
        this.players.add(player);
        this.activePlayers.put(player, new PlayerInfo());
        Detective.players.put(player, this);

        // The world comes from the first player added, and start relies on it being set.
        if (world == null) this.world = player.getWorld();
    }

    public void removePlayer(Player player) {
        this.players.remove(player);
        this.activePlayers.remove(player);
        Detective.players.remove(player);
    }

    /**
     * Grace does not begin here. It begins from the menu click handler once the last player has
     * chosen a first target.
     */
    public void start() {
        this.startPos = getRandomLoc();
        this.world.setSpawnLocation(startPos);

        for (Player player : this.activePlayers.keySet()) {
            player.teleport(startPos);
            player.playSound(player.getLocation(), Sound.ENTITY_ILLUSIONER_MIRROR_MOVE, 0.5f, 1);
            player.setFoodLevel(20);
            player.setHealth(20);
            player.getInventory().clear();
            player.getInventory().addItem(Detective.compass);
            // Passing true makes a click in this menu count as the player's first pick.
            this.openPlayerTracker(player, true);
        }

        if (this.useBorder) {
            this.world.getWorldBorder().setCenter(startPos);
            // The border is centred on the shared start point and is 500 blocks wide.
            this.world.getWorldBorder().setSize(500);
        }
    }

    private void startGrace() {
        // The value is in ticks, and the GO subtitle divides it by 20 with integer division. For
        // example, 1210 ticks shows as 60s.
        int grace = FluidAPI.getPlugin().getConfig().getInt("game_presets.default.grace_period_in_ticks");

        graceTask = new FluidTask(new TaskRunnable() {

            // This runs 3, 2, 1 and then the GO branch at 0, which is why the task is given four
            // runs. Count 3 keeps the default &a colour, 2 uses &6 and 1 uses &c.
            int count = 3;

            @Override
            public void run() {
                String colour = "&a";

                switch (count) {
                    case 2 -> colour = "&6";
                    case 1 -> colour = "&c";
                }

                if (count > 0) {
                    new FluidMessage.Title(colour + "STARTING IN", colour + count).in(0).send(players);

                    for (Player player : getPlayers()) {
                        player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 0.5f, 1);
                    }

                    this.count--;
                } else {
                    new FluidMessage.Title(colour + "&aGO!", "&2GRACE PERIOD: " + grace / 20 + "s").in(0).send(players);

                    for (Player player : getPlayers()) {
                        player.playSound(player.getLocation(), Sound.BLOCK_BELL_USE, 1, 1);
                    }

                    // The grace period is the default preset's grace_period_in_ticks, 20 ticks a
                    // second. The full tracking loop only begins after it ends.
                    graceTask = new FluidTask(() -> startTicking()).run(grace);
                }
            }
        }).repeat(0, 20, 4);

        // Draws blood marks while the countdown and grace run. Afterwards the tick loop calls
        // tickBlood itself.
        bloodTask = new FluidTask(this::tickBlood).repeat(0, 1, grace);
    }

    private void startTicking() {
        new FluidMessage.Title("&cGRACE PERIOD ENDED", "&4DONT GET FOUND!").in(10).stay(100).out(30)
            .send(getActivePlayers().keySet());

        for (Player player : this.activePlayers.keySet()) {
            player.playSound(player.getLocation(), Sound.ENTITY_ILLUSIONER_PREPARE_BLINDNESS, 1, 1);

            for (ItemStack item : player.getInventory().getContents()) {
                if (FluidItem.hasData(item, "detective_compass", PersistentDataType.INTEGER)) {
                    FluidItem.addEnchantGlow(item);
                }
            }
        }

        this.tickTask = new FluidTask(() -> {
            for (Player player : this.activePlayers.keySet()) {
                PlayerInfo info = this.activePlayers.get(player);
                ItemStack hand = player.getInventory().getItemInMainHand();

                if (FluidItem.hasData(hand, "detective_compass", PersistentDataType.INTEGER)) {
                    // A tracker without a target or goal is skipped. So is one whose goal lies in
                    // another world, which also keeps the distance calls below from comparing
                    // across worlds.
                    if (info.goal == null || info.target == null || info.goal.getWorld() != player.getWorld()) continue;

                    Player target = info.target;

                    // Within 5 blocks, the compass follows the target live and the goal is
                    // rewritten to the target's position on every tick.
                    if (player.getWorld() == target.getWorld() && player.getLocation().distance(target.getLocation()) <= 5) {
                        updateLocation(target, player);
                        this.updateCompasses(player, target.getLocation());

                        new FluidMessage.Actionbar("&a&lTRACKING &r&7" + target.getName() + " | &6&l" + (int) player.getLocation().distance(target.getLocation()) + "m").send(player);
                    } else {
                        updateCompasses(player, info.goal);

                        // The goal moves on only when the tracker stands within 1 block of it. The
                        // check compares references, so an already reached goal object never fires
                        // twice. For example, if the goal was the target's spot a minute ago,
                        // walking onto it swaps in the target's present spot and plays a note.
                        if (player.getLocation().distance(info.goal) <= 1 && info.goal != info.lastGoal) {
                            info.lastGoal = info.goal;
                            updateLocation(target, player);

                            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 0.25f, 0.65f);
                        }

                        new FluidMessage.Actionbar("&a&lTRACKING &r&7" + target.getName() + " | &6&l" + (int) player.getLocation().distance(info.goal) + "m").send(player);
                    }
                }
            }

            // Blood marks keep appearing for the rest of the game, since the grace-time blood task
            // has ended by now.
            tickBlood();
        }).repeat(0, 1);
    }

    /**
     * A player below 20 health advances their own counter, and every 10th such tick drops a mark
     * under them that lasts 100 calls. Because && short-circuits, the counter stands still at full
     * health. For example, 30 damaged ticks drop 3 marks.
     */
    private void tickBlood() {
        for (Player player : this.activePlayers.keySet()) {
            if (player.getHealth() < 20 && ++this.activePlayers.get(player).bloodTick % 10 == 0)
                this.bloodParticles.put(getLowestLocation(player.getLocation()), 100);
        }

        // Each mark emits one particle per call and loses one tick, giving 100 particles over its
        // life.
        this.bloodParticles.replaceAll((loc, ticks) -> {
            loc.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, loc, 1);
            return ticks - 1;
        });
        // Removing through the values view drops the whole map entry.
        this.bloodParticles.values().removeIf(ticks -> ticks == 0);
    }

    /**
     * Probes 0.5, 1.5 and so on, up to 99.5 blocks below, and returns the first point whose block
     * is not Material.AIR. If every probe is air, the original location is returned.
     */
    private Location getLowestLocation(Location loc) {
        for (float y = 0.5f; y < 100; y++) {
            if (loc.clone().subtract(0, y, 0).getBlock().getType() != Material.AIR) {
                return loc.clone().subtract(0, y, 0);
            }
        }

        return loc;
    }

    /**
     * When manual is true, each player also gets a leave message and a sound. The players list
     * itself is not emptied.
     */
    public void stop(boolean manual) {
        Detective.command.removeTabArguments(this.tabArgs.toArray(new CommandArg[0]));

        for (Player player : this.players) {
            // remove tracker compasses
            for (ItemStack item : player.getInventory().getContents()) {
                if (FluidItem.hasData(item, "detective_compass", PersistentDataType.INTEGER))
                    player.getInventory().remove(item);
            }

            Detective.players.remove(player);

            if (manual) {
                new FluidMessage("&aLeft game with id &6" + this.id).prefix().send(player);
                player.playSound(player.getLocation(), Sound.ENTITY_RAVAGER_STUNNED, 0.5f, 1);
            }
        }

        // The grace task is set once the countdown starts, so any task may be null here.
        if (this.graceTask != null) graceTask.cancel();
        if (this.bloodTask != null) this.bloodTask.cancel();
        if (this.tickTask != null) this.tickTask.cancel();

        // The border is reset even when border() was never called.
        this.world.getWorldBorder().reset();

        Detective.games.remove(this.id);
    }

    private Location getRandomLoc() {
        // The offset runs from 0 up to a ten-thousandth of the border size, in positive x and z
        // only. For example, a border 60,000,000 wide gives offsets of up to 6000 blocks.
        double randomX = ThreadLocalRandom.current().nextDouble(0, this.world.getWorldBorder().getSize() / 10000);
        double randomZ = ThreadLocalRandom.current().nextDouble(0, this.world.getWorldBorder().getSize() / 10000);

        Location loc = this.world.getWorldBorder().getCenter().clone().add(randomX, 0, randomZ);
        // Raises the point by the highest block's Y at that column plus one.
        return loc.add(0,
            this.world.getHighestBlockYAt(loc.getBlockX(), loc.getBlockZ()) + 1,
            0
        );
    }

    /**
     * Sets the player's compass target and also makes every tracker compass in the inventory a
     * lodestone compass aimed at the same location.
     */
    public void updateCompasses(Player tracker, Location location) {
        tracker.setCompassTarget(location);

        for (ItemStack item : tracker.getInventory().getContents()) {
            if (FluidItem.hasData(item, "detective_compass", PersistentDataType.INTEGER)) {
                CompassMeta meta = (CompassMeta) item.getItemMeta();
                meta.setLodestone(location);
                item.setItemMeta(meta);
            }
        }
    }

    private void setCompassTarget(Player target, Player tracker) {
        PlayerInfo info = this.activePlayers.get(tracker);
        info.target = target;
        // An existing goal is kept on purpose, so a new target takes effect only after the old
        // goal is reached. This matches the message shown on non-forced picks.
        if (info.goal == null) updateLocation(target, tracker);
    }

    /**
     * If both players share a world, the goal is the target's current location. Otherwise the
     * tracker's environment decides: a portal location recorded for the target is used when one
     * exists, else the tracker's backLoc. The result can be null, for example a tracker in the
     * overworld with the target in the nether when only toEnd is set. In that case the tick loop
     * skips this tracker.
     */
    public void updateLocation(Player target, Player tracker) {
        PlayerInfo trackerInfo = this.activePlayers.get(tracker);
        PlayerInfo targetInfo = this.activePlayers.get(target);

        Location goal = target.getLocation();

        if (target.getWorld() != tracker.getWorld()) {
            World.Environment env = tracker.getWorld().getEnvironment();
            boolean normalFromNether = targetInfo.toNormalFromNether != null;
            boolean normalFromEnd = targetInfo.toNormalFromEnd != null;
            boolean nether = targetInfo.toNether != null;
            boolean end = targetInfo.toEnd != null;

            if (env == World.Environment.NORMAL) {
                goal = (nether || end) ? getLocationData(tracker, target) : trackerInfo.backLoc;
            } else if (env == World.Environment.NETHER) {
                goal = normalFromNether ? getLocationData(tracker, target) : trackerInfo.backLoc;
            } else if (env == World.Environment.THE_END) {
                goal = normalFromEnd ? getLocationData(tracker, target) : trackerInfo.backLoc;
            }
        }

        trackerInfo.goal = goal;
    }

    /**
     * Picks the target's portal field that matches the tracker's world, and the target's world
     * when the tracker is in the overworld. It returns null when nothing fits.
     */
    private Location getLocationData(Player tracker, Player target) {
        PlayerInfo targetInfo = this.activePlayers.get(target);
        World.Environment trackerEnv = tracker.getWorld().getEnvironment();
        World.Environment targetEnv = target.getWorld().getEnvironment();

        Location location = null;

        if (trackerEnv == World.Environment.NORMAL) {
            if (targetEnv == World.Environment.NETHER) {
                location = targetInfo.toNether;
            } else if (targetEnv == World.Environment.THE_END) {
                location = targetInfo.toEnd;
            }
        } else if (trackerEnv == World.Environment.NETHER) {
            location = targetInfo.toNormalFromNether;
        } else if (trackerEnv == World.Environment.THE_END) {
            location = targetInfo.toNormalFromEnd;
        }

        return location;
    }

    public FluidGUI getTrackerGui(Player tracker, boolean forced) {
        List<FluidGUI.Item> items = new ArrayList<>();
        PlayerInfo info = this.activePlayers.get(tracker);
        // This flag is only cleared by a forced click, not by closing the menu.
        info.forcedGui = forced;

        for (int i = 0; i < this.activePlayers.keySet().size(); i++) {

            // The slot index is the player's position in the key set, so the tracker's own slot
            // stays empty. A set that changes between calls would shift the slots.
            Player player = this.activePlayers.keySet().stream().toList().get(i);
            if (player == tracker) continue;

            items.add(new FluidGUI.Item(new FluidItem.Head(player).setName("&c" + player.getName()).build())
                .slot(i)
                .onClick((e, item) -> {
                    this.setCompassTarget(player, tracker);
                    new FluidMessage("&aSet tracking target to " + player.getName()).send(tracker);
                    if (!forced) {
                        new FluidMessage("&2You will need to visit your current target before the tracker updates.").send(tracker);
                    }
                    tracker.playSound(tracker.getLocation(), Sound.ENTITY_LEASH_KNOT_BREAK, 0.5f, 1);

                    if (forced) {
                        info.forcedGui = false;

                        // A first pick is counted only once, so a later forced menu cannot start
                        // grace again.
                        if (!info.chosenFirstTarget) {
                            info.chosenFirstTarget = true;

                            // The loop includes the player who just clicked, who is already
                            // marked. Grace therefore starts on the last missing pick.
                            boolean everyoneChosen = true;
                            for (PlayerInfo activePlayerInfo : this.activePlayers.values()) {
                                if (!activePlayerInfo.chosenFirstTarget) {
                                    everyoneChosen = false;
                                    break;
                                }
                            }

                            if (everyoneChosen) {
                                startGrace();
                            }
                        }
                    }

                    // The menu closes only after the target and the grace state are updated.
                    e.getClicker().getOpenInventory().close();
                }));
        }

        // This rounds the player count up to whole rows of 9, with at least one row. For
        // example, 10 players gives ceil(1.11) = 2 rows, which is 18 slots. 5 players gives 9
        // slots.
        int size = Math.max(9, 9 * (int) Math.ceil((float)this.activePlayers.size() / 9));

        return new FluidGUI.Builder()
            .size(size)
            .title("Select a player to track")
            .items(items.toArray(new FluidGUI.Item[0]))
            .build();
    }

    public void openPlayerTracker(Player player, boolean forced) {
        this.getTrackerGui(player, forced).open(player);
        player.playSound(player.getLocation(), Sound.ITEM_SPYGLASS_USE, 2, 1);
    }

    /**
     * Draws ids with bounds 1000 and 9999 until one is not already a key in Detective.games.
     */
    public static int createId() {
        int id;

        do {
            id = MathUtils.random(1000, 9999);
        } while (Detective.games.containsKey(id));

        return id;
    }

    /**
     * Mutable per-player state shared by the tick loop, the menu handlers and updateLocation. goal
     * is where the compass points and lastGoal is the last goal reached. The four portal fields
     * and backLoc supply goals across worlds.
     */
    public static class PlayerInfo {
        public Player target;
        public Location goal;
        public Location lastGoal;
        public Location toNormalFromNether;
        public Location toNormalFromEnd;
        public Location toNether;
        public Location toEnd;
        public Location backLoc;
        public boolean forcedGui;
        public boolean chosenFirstTarget;
        /**
         * The outer class reads and increments this private field directly, because Java grants
         * that access within the enclosing class.
         */
        private int bloodTick;
    }
}
