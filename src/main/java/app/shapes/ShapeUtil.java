package app.shapes;

public class ShapeUtil {
	
	public static boolean isZero(int value){
		if(value == 0){
			return true;
		}else{
			return false;
		}
	}

}
