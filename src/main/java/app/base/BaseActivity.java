package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 프로젝트에서 상속받아 사용할 기본 액티비티
 */
public abstract class BaseActivity extends AppCompatActivity
{

}
