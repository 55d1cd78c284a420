/*
 * The material form in edit mode: it fills the inherited fields from _selectedmaterial and saves
 * with an UPDATE keyed on that material's row. It keeps additem_act's save button and closing
 * flow.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Arrays;

/** additem_act's form, starting from the material that record_cls put in _selectedmaterial: Save updates it. */
public class edititem_act extends additem_act {
/**
 * Must be set before this activity starts, because _activity_create reads it without a check.
 */
public static ir.mivario.bpr.mycode._material_ _selectedmaterial = null;
public static Class<?> getObject() {
return edititem_act.class;
}
@Override
public void _activity_create(boolean _firsttime) throws Exception{
// The layout has to be loaded first so that the text fields exist before they are filled.
super._activity_create(_firsttime);
_txt_name.setText(_selectedmaterial.materialname);
_txt_code.setText(_selectedmaterial.itemcode);
_txt_target.setText(BA.NumberToString(_selectedmaterial.target));
_txt_unit.setText(_selectedmaterial.unit);
_txt_telorance.setText(BA.NumberToString(_selectedmaterial.telorace));
_txt_timestop.setText(BA.NumberToString(_selectedmaterial.timesleep));
}
@Override
public Map _savemap(BA _ba) throws Exception{
// Arrays.copyOf pads the six form values to seven with a null slot, and that slot takes the row
// for the WHERE placeholder: six values, then 2, for example.
Object[] _args = Arrays.copyOf(_formvalues(_ba),7);
_args[6] = _selectedmaterial.Row;
return mycode._sqlmap(_ba,"UPDATE `materials` SET `materialname`=?, `code`=?, `target`=?, `unit`=?, `telorance`=?, `timestop`=? WHERE `row`=?",_args);
}
}
