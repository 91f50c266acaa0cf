package jalrolio.franca;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.franca.core.franca.FArgument;
import org.franca.core.franca.FAttribute;
import org.franca.core.franca.FBroadcast;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FInterface;
import org.franca.core.franca.FMethod;
import org.franca.deploymodel.core.FDeployedInterface;

/**
 * This class provides a convenient interface to easily access
 * the JALROLIO_DeploymentInterface properties attached to a FDeployedInterface.
 */
public class JALROLIO_DeploymentInterfacePropertyAccessor {
	/**
	 * Every getter reads through this deployment view. No other state is held, so each call asks
	 * the target again.
	 */
	private FDeployedInterface target;

	/** enumeration values as JAVA enum (corresponds to Franca enumeration ArrLengthEndianess) */
	public enum ArrLengthEndianess {big, little};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration BCallSemantic) */
	public enum BCallSemantic {fire_and_forget};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration BModifier) */
	public enum BModifier {public_, protected_, private_};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration Endianness) */
	public enum Endianness {big, little};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration EnumEndianness) */
	public enum EnumEndianness {big, little};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration IModifier) */
	public enum IModifier {public_, protected_, private_};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration MCallSemantic) */
	public enum MCallSemantic {synchronous, asynchronous};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration MModifier) */
	public enum MModifier {public_, protected_, private_};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration StrEncoding) */
	public enum StrEncoding {utf8, utf16be, utf16le, ucs2};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration StrLengthEndianess) */
	public enum StrLengthEndianess {big, little};

	/** enumeration values as JAVA enum (corresponds to Franca enumeration StrTermination) */
	public enum StrTermination {zero, hex_ff, length};

	
	/**
	 * The target is stored as given, without a null check. A null target fails only later, with a
	 * NullPointerException on the first getter call.
	 */
	public JALROLIO_DeploymentInterfacePropertyAccessor(FDeployedInterface target) {
		this.target = target;
	}

	/** This method is internally used to retrieve the property
	 *  'IPAddress' from the given target element. */
	public String getIPAddress(FInterface obj) {
		// Property keys are plain string literals matched at runtime, so a misspelled or renamed
		// key still compiles and only shows up as a missing value. Whatever the target returns,
		// null included, is passed through unchanged.
		return target.getString(obj, "IPAddress");
	}
	
	/** This method is internally used to retrieve the property
	 *  'IPPort' from the given target element. */
	public Integer getIPPort(FInterface obj) {
		// The result is a boxed Integer, so a null from the target reaches the caller as is;
		// assigning it to an int unboxes it and throws NullPointerException.
		return target.getInteger(obj, "IPPort");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ServiceID' from the given target element. */
	public Integer getServiceID(FInterface obj) {
		return target.getInteger(obj, "ServiceID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'IModifier' from the given target element. */
	public IModifier getIModifier(FInterface obj) {
		// getEnum supplies the literal's name as a String, and the mapping to the Java enum
		// happens in the converter below.
		String e = target.getEnum(obj, "IModifier");
		// This null check has to stay ahead of the conversion, because the converter calls
		// val.equals and would throw NullPointerException on a null name.
		if (e == null) return null; else 
		return convertIModifier(e);
	}
	/**
	 * Matching is exact and case-sensitive on the literal name, including the trailing underscore
	 * that keeps public_, protected_ and private_ legal Java identifiers. Any other string yields
	 * null, the same result as an unset property, so a caller cannot tell a missing value from an
	 * unknown one.
	 */
	private IModifier convertIModifier(String val) {
		if (val.equals("public_")) return IModifier.public_;
		if (val.equals("protected_")) return IModifier.protected_;
		if (val.equals("private_")) return IModifier.private_;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'GMethodID' from the given target element. */
	public Integer getGMethodID(FAttribute obj) {
		return target.getInteger(obj, "GMethodID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'GReliable' from the given target element. */
	public Boolean getGReliable(FAttribute obj) {
		// A Boolean result has three states: true, false and null. Using it directly in an if
		// condition unboxes it and throws on null, so null is not read as false.
		return target.getBoolean(obj, "GReliable");
	}
	
	/** This method is internally used to retrieve the property
	 *  'GPriority' from the given target element. */
	public Integer getGPriority(FAttribute obj) {
		return target.getInteger(obj, "GPriority");
	}
	
	/** This method is internally used to retrieve the property
	 *  'SMethodID' from the given target element. */
	public Integer getSMethodID(FAttribute obj) {
		return target.getInteger(obj, "SMethodID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'SReliable' from the given target element. */
	public Boolean getSReliable(FAttribute obj) {
		return target.getBoolean(obj, "SReliable");
	}
	
	/** This method is internally used to retrieve the property
	 *  'SPriority' from the given target element. */
	public Integer getSPriority(FAttribute obj) {
		return target.getInteger(obj, "SPriority");
	}
	
	/** This method is internally used to retrieve the property
	 *  'NMethodID' from the given target element. */
	public Integer getNMethodID(FAttribute obj) {
		return target.getInteger(obj, "NMethodID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'NReliable' from the given target element. */
	public Boolean getNReliable(FAttribute obj) {
		return target.getBoolean(obj, "NReliable");
	}
	
	/** This method is internally used to retrieve the property
	 *  'NMulticast' from the given target element. */
	public Boolean getNMulticast(FAttribute obj) {
		return target.getBoolean(obj, "NMulticast");
	}
	
	/** This method is internally used to retrieve the property
	 *  'NPriority' from the given target element. */
	public Integer getNPriority(FAttribute obj) {
		return target.getInteger(obj, "NPriority");
	}

	/** This method is internally used to retrieve the property
	 *  'NInEventGroups' from the given target element. */
	public List<Integer> getNInEventGroups(FAttribute obj) {
		// This class returns the list it gets from the target as is and makes no copy of its own.
		return target.getIntegerArray(obj, "NInEventGroups");
	}

	/** This method is internally used to retrieve the property
	 *  'AttributeArrLengthWidth' from the given target element. */
	public Integer getAttributeArrLengthWidth(FAttribute obj) {
		return target.getInteger(obj, "AttributeArrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'MMethodID' from the given target element. */
	public Integer getMMethodID(FMethod obj) {
		return target.getInteger(obj, "MMethodID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'MReliable' from the given target element. */
	public Boolean getMReliable(FMethod obj) {
		return target.getBoolean(obj, "MReliable");
	}
	
	/** This method is internally used to retrieve the property
	 *  'MCallSemantic' from the given target element. */
	public MCallSemantic getMCallSemantic(FMethod obj) {
		String e = target.getEnum(obj, "MCallSemantic");
		// As in the other enum getters, the null guard keeps an unset property from reaching
		// val.equals.
		if (e == null) return null; else 
		return convertMCallSemantic(e);
	}
	/**
	 * Only synchronous and asynchronous are recognised, and every other name maps to null.
	 */
	private MCallSemantic convertMCallSemantic(String val) {
		if (val.equals("synchronous")) return MCallSemantic.synchronous;
		if (val.equals("asynchronous")) return MCallSemantic.asynchronous;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'MModifier' from the given target element. */
	public MModifier getMModifier(FMethod obj) {
		String e = target.getEnum(obj, "MModifier");
		if (e == null) return null; else 
		return convertMModifier(e);
	}
	/**
	 * The method modifier uses its own enum type even though its literals match IModifier and
	 * BModifier. The values are not interchangeable without converting by name.
	 */
	private MModifier convertMModifier(String val) {
		if (val.equals("public_")) return MModifier.public_;
		if (val.equals("protected_")) return MModifier.protected_;
		if (val.equals("private_")) return MModifier.private_;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'MPriority' from the given target element. */
	public Integer getMPriority(FMethod obj) {
		return target.getInteger(obj, "MPriority");
	}
	
	/** This method is internally used to retrieve the property
	 *  'BMethodID' from the given target element. */
	public Integer getBMethodID(FBroadcast obj) {
		return target.getInteger(obj, "BMethodID");
	}
	
	/** This method is internally used to retrieve the property
	 *  'BReliable' from the given target element. */
	public Boolean getBReliable(FBroadcast obj) {
		return target.getBoolean(obj, "BReliable");
	}
	
	/** This method is internally used to retrieve the property
	 *  'BMulticast' from the given target element. */
	public Boolean getBMulticast(FBroadcast obj) {
		return target.getBoolean(obj, "BMulticast");
	}
	
	/** This method is internally used to retrieve the property
	 *  'BCallSemantic' from the given target element. */
	public BCallSemantic getBCallSemantic(FBroadcast obj) {
		String e = target.getEnum(obj, "BCallSemantic");
		if (e == null) return null; else 
		return convertBCallSemantic(e);
	}
	private BCallSemantic convertBCallSemantic(String val) {
		// BCallSemantic has a single literal, so any other name, a differently cased one included,
		// comes back as null.
		if (val.equals("fire_and_forget")) return BCallSemantic.fire_and_forget;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'BModifier' from the given target element. */
	public BModifier getBModifier(FBroadcast obj) {
		String e = target.getEnum(obj, "BModifier");
		if (e == null) return null; else 
		return convertBModifier(e);
	}
	private BModifier convertBModifier(String val) {
		if (val.equals("public_")) return BModifier.public_;
		if (val.equals("protected_")) return BModifier.protected_;
		if (val.equals("private_")) return BModifier.private_;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'BPriority' from the given target element. */
	public Integer getBPriority(FBroadcast obj) {
		return target.getInteger(obj, "BPriority");
	}

	/** This method is internally used to retrieve the property
	 *  'BInEventGroups' from the given target element. */
	public List<Integer> getBInEventGroups(FBroadcast obj) {
		return target.getIntegerArray(obj, "BInEventGroups");
	}

	/** This method is internally used to retrieve the property
	 *  'StrEncoding' from the given target element. */
	public StrEncoding getStrEncoding(EObject obj) {
		// This getter and the other type-level getters accept any EObject. Unlike the FInterface,
		// FAttribute, FMethod, FBroadcast and FArgument getters, the compiler does not restrict
		// which model element is passed.
		String e = target.getEnum(obj, "StrEncoding");
		if (e == null) return null; else 
		return convertStrEncoding(e);
	}
	/**
	 * The four names must match the enum constants exactly, for example utf16be and not UTF16BE;
	 * otherwise the result is null.
	 */
	private StrEncoding convertStrEncoding(String val) {
		if (val.equals("utf8")) return StrEncoding.utf8;
		if (val.equals("utf16be")) return StrEncoding.utf16be;
		if (val.equals("utf16le")) return StrEncoding.utf16le;
		if (val.equals("ucs2")) return StrEncoding.ucs2;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrTermination' from the given target element. */
	public StrTermination getStrTermination(EObject obj) {
		String e = target.getEnum(obj, "StrTermination");
		if (e == null) return null; else 
		return convertStrTermination(e);
	}
	/**
	 * hex_ff is matched as written, underscore included, and any other spelling gives null.
	 */
	private StrTermination convertStrTermination(String val) {
		if (val.equals("zero")) return StrTermination.zero;
		if (val.equals("hex_ff")) return StrTermination.hex_ff;
		if (val.equals("length")) return StrTermination.length;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrFixedLength' from the given target element. */
	public Boolean getStrFixedLength(EObject obj) {
		return target.getBoolean(obj, "StrFixedLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrLength' from the given target element. */
	public Integer getStrLength(EObject obj) {
		return target.getInteger(obj, "StrLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrLengthEndianess' from the given target element. */
	public StrLengthEndianess getStrLengthEndianess(EObject obj) {
		String e = target.getEnum(obj, "StrLengthEndianess");
		if (e == null) return null; else 
		return convertStrLengthEndianess(e);
	}
	private StrLengthEndianess convertStrLengthEndianess(String val) {
		if (val.equals("big")) return StrLengthEndianess.big;
		if (val.equals("little")) return StrLengthEndianess.little;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrLengthWidth' from the given target element. */
	public Integer getStrLengthWidth(EObject obj) {
		return target.getInteger(obj, "StrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrLengthAlignment' from the given target element. */
	public Integer getStrLengthAlignment(EObject obj) {
		return target.getInteger(obj, "StrLengthAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrMinLength' from the given target element. */
	public Integer getStrMinLength(EObject obj) {
		return target.getInteger(obj, "StrMinLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StrMaxLength' from the given target element. */
	public Integer getStrMaxLength(EObject obj) {
		return target.getInteger(obj, "StrMaxLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'Alignment' from the given target element. */
	public Integer getAlignment(EObject obj) {
		return target.getInteger(obj, "Alignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'Endianness' from the given target element. */
	public Endianness getEndianness(EObject obj) {
		String e = target.getEnum(obj, "Endianness");
		if (e == null) return null; else 
		return convertEndianness(e);
	}
	/**
	 * Endianness, EnumEndianness, StrLengthEndianess and ArrLengthEndianess share the literals big
	 * and little, but they are distinct Java types. Moving a value from one to another has to go
	 * by name, because a direct assignment does not compile.
	 */
	private Endianness convertEndianness(String val) {
		if (val.equals("big")) return Endianness.big;
		if (val.equals("little")) return Endianness.little;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'EnumAlignment' from the given target element. */
	public Integer getEnumAlignment(FEnumerationType obj) {
		return target.getInteger(obj, "EnumAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'EnumEndianness' from the given target element. */
	public EnumEndianness getEnumEndianness(FEnumerationType obj) {
		String e = target.getEnum(obj, "EnumEndianness");
		if (e == null) return null; else 
		return convertEnumEndianness(e);
	}
	private EnumEndianness convertEnumEndianness(String val) {
		if (val.equals("big")) return EnumEndianness.big;
		if (val.equals("little")) return EnumEndianness.little;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'EnumLength' from the given target element. */
	public Integer getEnumLength(FEnumerationType obj) {
		return target.getInteger(obj, "EnumLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrFixedLength' from the given target element. */
	public Boolean getArrFixedLength(EObject obj) {
		return target.getBoolean(obj, "ArrFixedLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrLength' from the given target element. */
	public Integer getArrLength(EObject obj) {
		return target.getInteger(obj, "ArrLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrLengthEndianess' from the given target element. */
	public ArrLengthEndianess getArrLengthEndianess(EObject obj) {
		String e = target.getEnum(obj, "ArrLengthEndianess");
		if (e == null) return null; else 
		return convertArrLengthEndianess(e);
	}
	private ArrLengthEndianess convertArrLengthEndianess(String val) {
		if (val.equals("big")) return ArrLengthEndianess.big;
		if (val.equals("little")) return ArrLengthEndianess.little;
		return null;
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrLengthAlignment' from the given target element. */
	public Integer getArrLengthAlignment(EObject obj) {
		return target.getInteger(obj, "ArrLengthAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrLengthWidth' from the given target element. */
	public Integer getArrLengthWidth(EObject obj) {
		return target.getInteger(obj, "ArrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrBitAlignment' from the given target element. */
	public Integer getArrBitAlignment(EObject obj) {
		return target.getInteger(obj, "ArrBitAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrArgLengthFieldSize' from the given target element. */
	public Integer getArrArgLengthFieldSize(EObject obj) {
		return target.getInteger(obj, "ArrArgLengthFieldSize");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrArgUnionType' from the given target element. */
	public Integer getArrArgUnionType(EObject obj) {
		return target.getInteger(obj, "ArrArgUnionType");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArrArgAlignment' from the given target element. */
	public Integer getArrArgAlignment(EObject obj) {
		return target.getInteger(obj, "ArrArgAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArgLengthFieldSize' from the given target element. */
	public Integer getArgLengthFieldSize(FArgument obj) {
		return target.getInteger(obj, "ArgLengthFieldSize");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArgUnionType' from the given target element. */
	public Integer getArgUnionType(FArgument obj) {
		return target.getInteger(obj, "ArgUnionType");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArgAlignment' from the given target element. */
	public Integer getArgAlignment(FArgument obj) {
		return target.getInteger(obj, "ArgAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArgArrLengthWidth' from the given target element. */
	public Integer getArgArrLengthWidth(FArgument obj) {
		return target.getInteger(obj, "ArgArrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'ArgDefaultValue' from the given target element. */
	public String getArgDefaultValue(FArgument obj) {
		// String results are returned unparsed. Any interpretation of the default value is left to
		// the caller.
		return target.getString(obj, "ArgDefaultValue");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StructLengthFieldSize' from the given target element. */
	public Integer getStructLengthFieldSize(FMethod obj) {
		// The Struct getters take an FMethod, so these properties are looked up on the method
		// element itself.
		return target.getInteger(obj, "StructLengthFieldSize");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StructUnionType' from the given target element. */
	public Integer getStructUnionType(FMethod obj) {
		return target.getInteger(obj, "StructUnionType");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StructAlignment' from the given target element. */
	public Integer getStructAlignment(FMethod obj) {
		return target.getInteger(obj, "StructAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StructArrLengthWidth' from the given target element. */
	public Integer getStructArrLengthWidth(FMethod obj) {
		return target.getInteger(obj, "StructArrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'StructDefaultValue' from the given target element. */
	public String getStructDefaultValue(FMethod obj) {
		return target.getString(obj, "StructDefaultValue");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionLengthFieldSize' from the given target element. */
	public Integer getUnionLengthFieldSize(EObject obj) {
		return target.getInteger(obj, "UnionLengthFieldSize");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionUnionType' from the given target element. */
	public Integer getUnionUnionType(EObject obj) {
		return target.getInteger(obj, "UnionUnionType");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionAlignment' from the given target element. */
	public Integer getUnionAlignment(EObject obj) {
		return target.getInteger(obj, "UnionAlignment");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionArrLengthWidth' from the given target element. */
	public Integer getUnionArrLengthWidth(EObject obj) {
		return target.getInteger(obj, "UnionArrLengthWidth");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionDefaultValue' from the given target element. */
	public String getUnionDefaultValue(EObject obj) {
		return target.getString(obj, "UnionDefaultValue");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionLength' from the given target element. */
	public Integer getUnionLength(EObject obj) {
		return target.getInteger(obj, "UnionLength");
	}
	
	/** This method is internally used to retrieve the property
	 *  'UnionType' from the given target element. */
	public Integer getUnionType(EObject obj) {
		return target.getInteger(obj, "UnionType");
	}
}
