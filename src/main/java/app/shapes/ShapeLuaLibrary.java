/*
 * Exposes four canvas operations to Lua scripts by method name. These are adding shapes,
 * refreshing, removing shapes and clearing shapes. execute matches the interned name against each
 * operation's name and checks the argument count and types. It then passes the work to the
 * CanvasWidget given as the first argument. Bad arguments raise a LuaError with code 11001.
 */
package app.shapes;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

public class ShapeLuaLibrary extends JSLibrary {
	/**
	 * Built once when the class loads, from the key masks combined with fixed constants.
	 */
	public final static String LIBRARY_TEXT = StringDecryptor.decryptPair("",
			(char) (PrimaryKeyMask.value() ^ 0x5d60c619),
			(char) (SecondaryKeyMask.value() ^ 0x1311a352));
	private Object[] pendingArgs = null;

	/**
	 * The namespace string is rebuilt from the key masks on every call.
	 */
	public String getNameSpace() {
		return StringDecryptor.decryptPair("",
				(char) (TertiaryKeyMask.value() ^ 0x4ef71d25),
				(char) (SecondaryKeyMask.value() ^ 0x1311a353));
	}

	public final Object[] execute(String a_methodName, Object[] a_args) {
		// interned so the method names can be compared by identity
		a_methodName = a_methodName.intern();
		if(a_methodName == StringDecryptor.decryptTriple("",
				(char) (PrimaryKeyMask.value() ^ 0x5d60c68a),
				(char) (PrimaryKeyMask.value() ^ 0x5d60c629),
				(char) (SecondaryKeyMask.value() ^ 0x1311a352))){
			// The first three operations need at least two arguments, a CanvasWidget then a
			// LuaTable. Any further arguments are ignored.
			if(a_args != null && a_args.length >= 2){
				if(a_args[0] instanceof CanvasWidget && a_args[1] instanceof LuaTable){
					try{
						((CanvasWidget)a_args[0]).addShapes((LuaTable)a_args[1]);
					}catch(LuaError e){
						// A LuaError from addShapes is raised again with code 6001, keeping the
						// original message.
						throw new LuaError(6001, StringDecryptor.decryptTriple("",
								(char) (SecondaryKeyMask.value() ^ 0x1311a361),
								(char) (PrimaryKeyMask.value() ^ 0x5d60c6bd),
								(char) (PrimaryKeyMask.value() ^ 0x5d60c6e5)), e.getMessage());
					}
				}else{
					// There were enough arguments, but of the wrong types.
					throw new LuaError(StringDecryptor.decryptTriple("",
							(char) (TertiaryKeyMask.value() ^ 0x4ef71deb),
							(char) (PrimaryKeyMask.value() ^ 0x5d60c6c0),
							(char) (PrimaryKeyMask.value() ^ 0x5d60c6e1)), 11001);
				}
			}else{
				// A null argument array or fewer than two arguments ends up here.
				throw new LuaError(StringDecryptor.decryptPair("",
						(char) (TertiaryKeyMask.value() ^ 0x4ef71dca),
						(char) (SecondaryKeyMask.value() ^ 0x1311a355)), 11001);
			}				
		}else if(a_methodName == StringDecryptor.decryptTriple("",
				(char) (TertiaryKeyMask.value() ^ 0x4ef71d16),
				(char) (QuaternaryKeyMask.value() ^ 0x8ddd979f),
				(char) (TertiaryKeyMask.value() ^ 0x4ef71d93))){
			// Same checks as the first operation, but errors from refreshCanvas are not wrapped
			// with code 6001.
			if(a_args != null && a_args.length >=2){
				if(a_args[0] instanceof CanvasWidget && a_args[1] instanceof LuaTable){
					((CanvasWidget)a_args[0]).refreshCanvas((LuaTable)a_args[1]);
				}else{
					throw new LuaError(StringDecryptor.decryptTriple("",
							(char) (QuaternaryKeyMask.value() ^ 0x8ddd9778),
							(char) (PrimaryKeyMask.value() ^ 0x5d60c6c8),
							(char) (TertiaryKeyMask.value() ^ 0x4ef71d97)), 11001);
				}
			}else{
				throw new LuaError(StringDecryptor.decryptPair("",
						(char) (QuaternaryKeyMask.value() ^ 0x8ddd9778),
						(char) (QuaternaryKeyMask.value() ^ 0x8ddd97be)), 11001);
			}
			
		}else if(a_methodName == StringDecryptor.decryptTriple("",
				(char) (QuaternaryKeyMask.value() ^ 0x8ddd97ef),
				(char) (QuaternaryKeyMask.value() ^ 0x8ddd971a),
				(char) (SecondaryKeyMask.value() ^ 0x1311a354))){
			// removeShapes gets the same argument checks as refreshCanvas.
			if(a_args != null && a_args.length >=2){
				if(a_args[0] instanceof CanvasWidget && a_args[1] instanceof LuaTable){
					((CanvasWidget)a_args[0]).removeShapes((LuaTable)a_args[1]);
				}else{
					throw new LuaError(StringDecryptor.decryptTriple("",
							(char) (TertiaryKeyMask.value() ^ 0x4ef71da7),
							(char) (PrimaryKeyMask.value() ^ 0x5d60c68a),
							(char) (TertiaryKeyMask.value() ^ 0x4ef71d91)), 11001);
				}
			}else{
				throw new LuaError(StringDecryptor.decryptPair("",
						(char) (TertiaryKeyMask.value() ^ 0x4ef71d77),
						(char) (QuaternaryKeyMask.value() ^ 0x8ddd97ba)), 11001);
			}
		}else if(a_methodName == StringDecryptor.decryptTriple("",
				(char) (SecondaryKeyMask.value() ^ 0x1311a398),
				(char) (PrimaryKeyMask.value() ^ 0x5d60c6f4),
				(char) (QuaternaryKeyMask.value() ^ 0x8ddd97b8))){
			// Unlike the other operations, clearing needs exactly one argument. Two or more are
			// rejected, not ignored.
			if((a_args != null && a_args.length == 1)){
				if(a_args[0] instanceof CanvasWidget){
					((CanvasWidget)a_args[0]).clearShapes();
				}else{
					throw new LuaError(StringDecryptor.decryptTriple("",
							(char) (QuaternaryKeyMask.value() ^ 0x8ddd974a),
							(char) (PrimaryKeyMask.value() ^ 0x5d60c6ae),
							(char) (QuaternaryKeyMask.value() ^ 0x8ddd97ba)), 11001);
				}
			}else{
				throw new LuaError(StringDecryptor.decryptPair("",
						(char) (SecondaryKeyMask.value() ^ 0x1311a31d),
						(char) (TertiaryKeyMask.value() ^ 0x4ef71d98)), 11001);
			}
		}
		// Every path that does not throw returns null, and a name matching no operation is
		// silently ignored.
		return null;
	}
}
