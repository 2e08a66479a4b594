// Stand-in for DisguiseCraft's Disguise: an entity id, a type and its data (for a Player disguise, the name shown).
package pgDev.bukkit.DisguiseCraft.disguise;

public class Disguise {
	public int entityID;
	public String data;
	public DisguiseType type;

	public Disguise(int entityID, DisguiseType type) { this(entityID, null, type); }

	public Disguise(int entityID, String data, DisguiseType type) {
		this.entityID = entityID;
		this.data = data;
		this.type = type;
	}

	public Disguise setType(DisguiseType type) {
		this.type = type;
		return this;
	}

	public Disguise setSingleData(String data) {
		this.data = data;
		return this;
	}

	@Override
	public Disguise clone() { return new Disguise(entityID, data, type); }

	@Override
	public String toString() { return data == null ? type.name() : type + "(" + data + ")"; }
}
